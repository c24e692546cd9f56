/*
 * The selected tab is the same info-opening button as the main tab; only its label differs.
 */
package cav.eem.ood881

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class FragmentSelected : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        infoOpener("Selected: info")
}
