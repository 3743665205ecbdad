/*
 * Empty subclass of d_2 that adds no members of its own.
 */
package app.taskrunner;

public class ApiClient extends com.google.android.gms.common.api.d_2 {
}
