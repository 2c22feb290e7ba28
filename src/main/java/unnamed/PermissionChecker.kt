/*
 * Checks and requests one runtime permission. A request adds a headless RequestFragment to the
 * activity, which asks for the permission in its onCreate. When the result arrives, the fragment
 * runs the callback only on a grant, then removes itself.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionChecker {
    fun isHaveAuthority(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for [permission] through a headless fragment and calls [onGranted] once it is granted. */
    fun requestAuthority(activity: FragmentActivity, permission: String, reason: String, onGranted: () -> Unit) {
        // Both fields must be set before the commit, because onCreate reads permission as soon as
        // the fragment is created.
        val f = RequestFragment()
        f.permission = permission
        f.onGranted = onGranted
        activity.supportFragmentManager.beginTransaction().add(f, null).commit()
    }

    class RequestFragment : Fragment() {
        var permission = ""
        var onGranted: () -> Unit = {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(arrayOf(permission), 1)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // Only the first result counts. An empty array, as an interrupted request returns,
            // counts as not granted, so onGranted is skipped.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) onGranted()
            // The fragment removes itself after any result, granted or not.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
