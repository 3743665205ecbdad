package com.fenlavel.conversation.ui
