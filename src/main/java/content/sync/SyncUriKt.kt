/*
 * Contacts sync helpers. asSyncAdapter adds the sync-adapter flag and the account name and type to
 * a Uri's query. ifBothNonNull runs its block only when both arguments are non-null.
 */
package content.sync

import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts

fun Uri.asSyncAdapter(account: String, accountType: String): Uri =
    buildUpon()
        .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(RawContacts.ACCOUNT_NAME, account)
        .appendQueryParameter(RawContacts.ACCOUNT_TYPE, accountType)
        .build()

inline fun <T1 : Any, T2 : Any, R> ifBothNonNull(
    p1: T1?,
    p2: T2?,
    block: (T1, T2) -> R
): R? = if (p1 != null && p2 != null) block(p1, p2) else null
