// Stand-in for the consent (CMP) form helper: no form is shown; a request completes at once.
package com.consent

import android.app.Activity

class ConsentManager(activity: Activity) {
    fun request(onDone: () -> Unit) = onDone()

    /** No consent state is stored, so there is nothing to clear. */
    fun reset() {}
}
