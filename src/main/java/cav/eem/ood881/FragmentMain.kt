/*
 * The tab view builder, shared by the tabs, returns a labelled button that navigates to the info
 * destination. The main tab uses it as its whole view.
 */
package cav.eem.ood881

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

// A tab's view: a button that opens FragmentInfo.
fun Fragment.infoOpener(word: String): View = Button(requireContext()).apply {
    text = word
    // The nav controller is found from the clicked view's hierarchy, so this only works while the
    // button sits inside a navigation host.
    setOnClickListener { it.findNavController().navigate(R.id.infoFragment) }
}

class FragmentMain : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        infoOpener("Main: info")
}
