package app.picker.media

/**
 * A contact the contact picker hands back: the result type of ContactPickerContract. No caller
 * reads its fields yet.
 */
class MultiPickerContact
