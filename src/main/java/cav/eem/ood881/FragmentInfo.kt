/*
 * The info page shows a plain "Info" text view and broadcasts HIDE each time it builds that view.
 */
package cav.eem.ood881

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

class FragmentInfo : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs on every view creation. AppTest expects the nav buttons to be hidden as soon
        // as this page opens.
        requireContext().sendBroadcast(Intent("HIDE"))
        return TextView(requireContext()).apply { text = "Info" }
    }
}
