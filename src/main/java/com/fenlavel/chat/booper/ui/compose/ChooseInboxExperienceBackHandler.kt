package com.fenlavel.chat.booper.ui.compose

// do nothing
private val ChooseInboxExperienceBackHandler: () -> Unit = {

}
