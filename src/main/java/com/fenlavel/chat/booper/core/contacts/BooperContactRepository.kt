/*
 * Looks up a device contact for a sender given as a "tel:" or "mailto:" URI, and schedules a
 * background worker that renames contacts or reverts renamed ones. findContactByIdentifier checks
 * the READ_CONTACTS permission, parses the URI, queries the contacts provider on the IO dispatcher
 * and maps the first matching row to a Contact. performNow picks one of three modes from its two
 * flags and checks permission, the contact-renaming lab preference, a stored flag and the member
 * DAO's sender count. Only if every check passes does it enqueue one unique "ContactRename"
 * request carrying both flags. Koin supplies the DAO and the data store lazily on first use.
 */
package com.fenlavel.chat.booper.core.contacts

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlavel.chat.booper.contacts.Contact
import com.fenlavel.chat.booper.core.work.ContactRenameWorker
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getPrefValue
import com.fenlavel.datastore.prefs.LabsPrefs
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BooperContactRepository(private val context: Context) : KoinComponent {

  private val contentResolver = context.contentResolver

  private val workManager = WorkManager.getInstance(context)

  private val memberDao: SenderDao by inject()

  private val dataStore: BooperDataStore by inject()

  /**
   * Returns null when the permission is missing, the scheme is neither tel nor mailto, the path is
   * null or no row matches, and throws IllegalStateException if a tel query yields a null cursor.
   * For example, "tel:+15551234" gives scheme "tel" and path "+15551234".
   */
  suspend fun findContactByIdentifier(identifier: String): Contact? {

    val candidate = identifier

    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) !=
      PackageManager.PERMISSION_GRANTED
    ) {
      Timber.tag("BooperContactRepository").d("Unable to fetch contact, no permissions")
      return null
    }

    val uri = candidate.toUri()
    val scheme = uri.scheme
    val path = uri.schemeSpecificPart

    if (scheme != "tel" && scheme != "mailto") {
      Timber.tag("BooperContactRepository").i("Unsupported sender scheme $scheme")
      return null
    }

    if (path == null) {
      Timber.tag("BooperContactRepository").i("URI missing path, $identifier")
      return null
    }

    return withContext(Dispatchers.IO) {
      // fields lists the columns read from the final cursor, while projection serves only the
      // phone-number lookup, where just CONTACT_ID is read.
      val fields = arrayOf(
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.DISPLAY_NAME,
        ContactsContract.Data.PHOTO_URI,
        ContactsContract.Data.LOOKUP_KEY,
      )
      val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
      )

      when (scheme) {
        "tel" -> {
          // A phone number is resolved in two queries: the filter URI with the number appended
          // gives a contact id, then the Data rows for that id give the name, photo and lookup
          // key.
          val uri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI.buildUpon()
            .appendPath(path)
            .build()

          // Only the first matching phone row is used. If no row matches, null is returned. If the
          // cursor is null, error() throws IllegalStateException out of this function.
          val contactId = contentResolver.query(
            uri,
            projection,
            null,
            null,
            null,
          )?.use {
            val contactId = it.getColumnIndexOrThrow(
              ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            )

            if (it.moveToNext()) {
              it.getString(contactId)
            } else {
              // This leaves the whole withContext block with null, not just the use lambda; use
              // still closes the cursor on the way out.
              return@withContext null
            }
          } ?: error("Failed to query sender URI $identifier ")

          // Whatever Data row comes first for this contact is the one read below.
          contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            fields,
            "${ContactsContract.Data.CONTACT_ID} = ?",
            arrayOf(contactId),
            null,
          ) ?: error("unable to load contact with id $contactId")
        }

        "mailto" -> {
          // An email address must match the Email table's ADDRESS column exactly; a null cursor
          // here falls through to the final null instead of throwing as the tel branch does.
          contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            fields,
            "${ContactsContract.CommonDataKinds.Email.ADDRESS} = ?",
            arrayOf(path),
            null,
          )
        }

        else -> {
          Timber.tag("BooperContactRepository").i("Unsupported sender scheme $scheme")
          return@withContext null
        }
      }
        ?.use { result ->

          if (result.moveToNext()) {
            val resolveId = result.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID)
            val contactId = result.getString(resolveId)

            val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              result.getString(result.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME_PRIMARY))
            } else {
              result.getString(result.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME))
            }

            // An empty photo string becomes null, so callers see either a non-empty URI string or
            // null.
            val photoUrl =
              result.getString(result.getColumnIndexOrThrow(ContactsContract.Data.PHOTO_URI))
                ?.takeIf { it.isNotEmpty() }

            val lookupKey =
              result.getString(result.getColumnIndexOrThrow(ContactsContract.Data.LOOKUP_KEY))

            // Both uri and reference are the caller's identifier, not a contacts-provider URI, and
            // the display name passes through correctedBrokenEncoding first.
            val contact = Contact(
              uri = identifier.toUri(),
              id = contactId,
              displayName = name.correctedBrokenEncoding(),
              photoUri = photoUrl,
              reference = identifier.toUri(),
              lookupKey = lookupKey,
            )
            return@withContext contact
          }
        }

      // Reached when the final cursor is null or has no rows.
      return@withContext null
    }
  }

  /**
   * iMessageFix requires revert to be true and runs at most once, tracked by a data store flag;
   * revert alone runs only while the contact-renaming lab preference is off; neither flag needs
   * READ_CONTACTS and the preference on. Each early return enqueues nothing.
   */
  suspend fun performNow(revert: Boolean, iMessageFix: Boolean) {
    Timber.tag("BooperContactRepository").d("Performing contact rename worker. Checking if possible")

    val phoneNumbersOnly = iMessageFix

    if (phoneNumbersOnly) {
      Timber.tag("BooperContactRepository")
        .d("Preparing contact rename worker to limit contact renaming to iMessage senders")

      // Throws IllegalArgumentException before anything is read when iMessageFix is true but
      // revert is false.
      require(revert) { "'revert' must be true when 'iMessageFix' is true" }
      if (dataStore.didPerformIMessageFix()) {
        Timber.tag("BooperContactRepository").d("iMessage fix already performed, skipping")
        return
      }

      val countToRevert = memberDao.countSenders()

      // With zero senders the fix is marked performed at once, so later calls skip it; when
      // senders exist the flag is not set here.
      if (countToRevert == 0) {
        Timber.tag("BooperContactRepository")
          .d("Good news! No contacts were renamed, skipping, and saving iMessage fix performed state")
        dataStore.setIMessageFixPerformed()
        return
      } else {
        Timber.tag("BooperContactRepository")
          .d("Preparing contact rename worker to rename $countToRevert contacts for iMessage fix")
      }
    } else if (revert) {
      // if the feature is on, return early instead of reverting.
      if (getPrefValue(LabsPrefs.contactRenaming, dataStore, PreferenceScope.Default)) {
        Timber.tag("BooperContactRepository").i("Skipping revert of renamed contacts, feature is enabled")
        return
      }

      // A sender count of zero means there is nothing to revert, so no work is queued.
      val countToRevert = memberDao.countSenders()

      if (countToRevert == 0) {
        Timber.tag("BooperContactRepository").d("Good news! No renamed senders to revert. Returning early.")
        return
      } else {
        Timber.tag("BooperContactRepository")
          .d("Preparing contact rename worker to revert $countToRevert renaed senders")
      }
    } else {
      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) !=
        PackageManager.PERMISSION_GRANTED
      ) {
        Timber.tag("BooperContactRepository").d("Skipping bulk rename for contacts, no permissions")
        return
      }
      if (!getPrefValue(LabsPrefs.contactRenaming, dataStore, PreferenceScope.Default)) {
        Timber.tag("BooperContactRepository")
          .i("Skipping bulk rename for contacts, feature not enabled in settings")
        return
      }
      Timber.tag("BooperContactRepository").d("Preparing contact rename worker to rename contacts")
    }
    // Read from WorkRequests, this policy decides what happens when ContactRename work is already
    // queued or running.
    val policy = WorkRequests.ReplacePolicyHolderSecond.replacePolicy

    // Both flags are passed to the worker under these keys, so it can tell which of the three
    // modes to run.
    val data =
      workDataOf(
        "imessage_fix" to iMessageFix,
        "revert" to revert
      )

    // With linear backoff a retried run waits about 15 s, then 30 s, then 45 s, growing by 15 s
    // per attempt.
    val workRequest = OneTimeWorkRequestBuilder<ContactRenameWorker>()
      .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofSeconds(15L))
      .setInputData(data)
      .build()

    // All three modes share the unique name "ContactRename", so they never run as separate chains;
    // the policy above settles any clash.
    workManager.enqueueUniqueWork("ContactRename", policy, workRequest)
  }
}
