/*
 * A no-argument callback whose three captured objects mean different things depending on the
 * selector. Selector 2 starts a contact selection, and 3 runs a preview callback after a
 * preparatory one. Selector 4 dismisses a preview and then opens a reminder dialog. Any higher
 * value reads a content URI's display name and size into a MultiPickerFile. Selectors 0 and 1
 * always throw IllegalStateException. Every throwable from a branch goes through rethrow$, so it
 * leaves invoke unchanged and unwrapped.
 */
package com.fenlavel.chat.booper.connect.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.fenlavel.inbox.model.NewUiContact;
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;
import com.fenlavel.inbox4.viewmodel.PreviewAction;
import com.fenlavel.inbox4.viewmodel.ReminderDialogEvent;
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel;

import app.database.migrations.MiscHelpers;
import app.inbox.InboxPreview;
import app.picker.media.MultiPickerFile;

import kotlin.Unit;

public final class ConnectDocumentLoader implements kotlin.jvm.functions.Function0 {
	public final int selector;
	public final Object first;
	public final Object second;
	public final Object third;

	@Override
	public final Object invoke() {
		try {
			switch (selector) {
				case 0:
				case 1:
					throw new IllegalStateException("ConnectDocumentLoader kind " + selector + " is in ConnectDocumentLoaderUnbuilt.java (not built)");
				case 2: {
					NewUiContact contact = (NewUiContact) first;
					kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) third;
					MutableState loadingState = (MutableState) second;
					// A contact that is already loading is ignored, so a repeated invoke does not
					// call onSelect again. Otherwise the loading state is set to true before
					// onSelect runs.
					if (!contact.isLoading()) {
						loadingState.setValue(true);
						onSelect.invoke(contact);
					}

					return Unit.INSTANCE;
				}
				case 3: {
					kotlin.jvm.functions.Function0 before = (kotlin.jvm.functions.Function0) first;
					kotlin.jvm.functions.Function1 onPreview = (kotlin.jvm.functions.Function1) third;
					InboxPreview preview = (InboxPreview) second;
					// The first callback always runs before the preview is handed to the second
					// one.
					before.invoke();
					onPreview.invoke(preview);
					return Unit.INSTANCE;
				}
				case 4: {
					InboxPagerViewModel pagerViewModel = (InboxPagerViewModel) first;
					ReminderDialogViewModel reminderViewModel = (ReminderDialogViewModel) second;
					InboxPreview preview = (InboxPreview) third;
					// The pager dismisses the preview before the reminder dialog is shown for that
					// same preview.
					pagerViewModel.post(PreviewAction.Dismiss.INSTANCE);
					reminderViewModel.onEvent(new ReminderDialogEvent.Show(preview));
					return Unit.INSTANCE;
				}
				default: {
					Uri uri = (Uri) first;
					Context context = (Context) second;
					String mimeType = (String) third;
					// A null cursor from the query makes this branch return null.
					Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
					Long size = null;
					Object result = null;
					if (cursor != null) {
						try {
							Integer nameColumn = MiscHelpers.getColumnIndexOrNull(cursor, "_display_name");
							// The result stays null unless both the _display_name and _size
							// columns exist and the cursor has a row. Only the first row is read.
							if (nameColumn != null) {
								int nameIndex = nameColumn;
								Integer sizeColumn = MiscHelpers.getColumnIndexOrNull(cursor, "_size");
								if (sizeColumn != null) {
									int sizeIndex = sizeColumn;
									if (cursor.moveToFirst()) {
										String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
										if (!cursor.isNull(sizeIndex)) {
											size = cursor.getLong(sizeIndex);
											result = size;
										}

										// A null size becomes 0, and a null name is passed on as
										// null. For example, a row with name "a.pdf" and a null
										// size yields MultiPickerFile("a.pdf", 0, mimeType, uri).
										long sizeBytes = result != null ? size.longValue() : 0L;
										result = new MultiPickerFile(name, sizeBytes, mimeType, uri);
									}
								}
							}
						} catch (Throwable error) {
							// On a failure, the cursor is closed through closeFinally with the
							// error attached, and the error propagates.
							try {
								throw error;
							} finally {
								kotlin.io.CloseableKt.closeFinally(cursor, error);
							}
						}

						cursor.close();
					}

					return result;
				}
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	public ConnectDocumentLoader(Object first, int selector, Object second, Object third) {
		this.selector = selector;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * The arguments come in the order first, third as a Function1, second, then selector.
	 */
	public ConnectDocumentLoader(Object first, kotlin.jvm.functions.Function1 third, Object second, int selector) {
		this.selector = selector;
		this.first = first;
		this.third = third;
		this.second = second;
	}

	/**
	 * Throws the given throwable as it is. The unchecked generic cast lets checked exceptions pass
	 * without a throws clause. The RuntimeException return type only lets callers write "throw
	 * rethrow$(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
