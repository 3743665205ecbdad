package com.fenlavel.conversation.ui.components.messagecomposer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.ActivePickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentPickerViewModelTest {
    @Test
    fun onlyTheActivePickerMayGoIdleAndUpdatesNeedAPicker() {
        val vm = AttachmentPickerViewModel(ApplicationProvider.getApplicationContext())
        vm.updatePickerState(PickerState.Opening)
        vm.requestPicker(PickerState.Idle, PickerType.FilePicker)
        assertNull(vm.pickerState.value)

        vm.requestPicker(PickerState.Opening, PickerType.GalleryPicker)
        vm.requestPicker(PickerState.Idle, PickerType.CameraPicker)
        assertEquals(ActivePickerState(PickerState.Opening, PickerType.GalleryPicker), vm.pickerState.value)
        vm.updatePickerState(PickerState.Closed)
        assertEquals(ActivePickerState(PickerState.Closed, PickerType.GalleryPicker), vm.pickerState.value)
        vm.requestPicker(PickerState.Idle, PickerType.GalleryPicker)
        assertEquals(ActivePickerState(PickerState.Idle, PickerType.GalleryPicker), vm.pickerState.value)
    }

    @Test
    fun aPickedFileBecomesTheActivePickersResultAndACancelClosesIt() {
        val vm = AttachmentPickerViewModel(ApplicationProvider.getApplicationContext())
        vm.requestPicker(PickerState.Closed, PickerType.FilePicker)
        val uri = Uri.parse("content://files/doc.pdf")
        vm.onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().setData(uri)))
        val success = vm.pickerState.value?.pickerState as PickerState.Success
        val picked = (success.externalPickerResult as PickerResult.FileResult).result.single()
        assertEquals(uri, picked.queryUri)
        assertEquals(PickerType.FilePicker, vm.pickerState.value?.type)

        vm.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertEquals(ActivePickerState(PickerState.Closed, PickerType.FilePicker), vm.pickerState.value)
    }
}
