package extensions

/** True only for true: null counts as false. */
fun Boolean?.trueish(): Boolean = this == true
