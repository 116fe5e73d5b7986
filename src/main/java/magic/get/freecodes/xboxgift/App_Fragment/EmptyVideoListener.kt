/*
 * Video listener whose completion callback does nothing, so a finished rewarded video triggers no
 * action.
 */
package magic.get.freecodes.xboxgift.App_Fragment

import com.startapp.android.publish.adsCommon.VideoListener

object EmptyVideoListener : VideoListener {
    override fun onVideoCompleted() {

    }
}
