package com.fenlavel.inbox
