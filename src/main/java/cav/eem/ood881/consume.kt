/*
 * Hosts a navigation fragment under a bar of two tabs, each tab drawn as a pressed and a
 * not-pressed button with one visible at a time. Tapping a not-pressed button swaps the pair,
 * navigates to that tab's fragment and records it with setBelow. navReceiver, registered in
 * onCreate and unregistered in onDestroy, hides the bar on a "HIDE" broadcast and shows it on
 * "SHOW". Back from a tab fragment closes the activity. Back from FragmentInfo shows the bar again
 * and returns to the recorded tab.
 */
package cav.eem.ood881

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

class consume : AppCompatActivity() {

    /**
     * Null until onCreate looks it up, so the receiver uses safe calls.
     */
    var navButtons: RelativeLayout? = null

    // The tab that back from FragmentInfo returns to.
    private var below = "mainFragment"
    fun setBelow(tab: String) { below = tab }
    fun getBelow() = below




    private val navReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Hiding takes effect at once and only showing is delayed. Any other action is
            // ignored.
            if (intent?.action == "HIDE"){
                navButtons?.visibility = View.GONE
            } else if (intent?.action == "SHOW"){
                Handler().postDelayed({
                    navButtons?.visibility = View.VISIBLE
                },100)

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(navReceiver)
    }

    private fun createReceiver() {
        val filter = IntentFilter()
        filter.addAction("HIDE")
        filter.addAction("SHOW")
        registerReceiver(navReceiver,filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_placeholder)

        navButtons = findViewById(R.id.navButtonsXx)

        createReceiver()




        val itemsPressed = findViewById<Button>(R.id.itemsPressedxx)
        val itemsNotPressed = findViewById<Button>(R.id.itemsNOTpressedxx)
        val selectedPressed = findViewById<Button>(R.id.selectedPressed)
        val selectedNotPressed = findViewById<Button>(R.id.selectNotPres)


        // The starting state marks the items tab as pressed, which matches the default value of
        // below.
        itemsNotPressed.visibility = View.GONE
        itemsPressed.visibility = View.VISIBLE
        selectedPressed.visibility = View.GONE
        selectedNotPressed.visibility = View.VISIBLE

        // Listeners are set only on the not-pressed buttons, so tapping the tab that is already
        // active does nothing here.
        itemsNotPressed.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {


                itemsNotPressed.visibility = View.GONE
                itemsPressed.visibility = View.VISIBLE
                selectedPressed.visibility = View.GONE
                selectedNotPressed.visibility = View.VISIBLE


                findNavController(R.id.navHostFragm).navigate(R.id.action_global_mainFragment_animated)

                // Recorded so that back from FragmentInfo returns to this tab.
                setBelow("mainFragment")

            }
        })

        selectedNotPressed.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {


                itemsNotPressed.visibility = View.VISIBLE
                itemsPressed.visibility = View.GONE
                selectedPressed.visibility = View.VISIBLE
                selectedNotPressed.visibility = View.GONE


                findNavController(R.id.navHostFragm).navigate(R.id.action_global_selectedFragment_animated)




                setBelow("selectedFragment")

            }
        })

    }

    override fun onBackPressed() {
        val currentFragment = currentFragment()

        // Any other fragment, or null, falls through both branches, so back does nothing then.
        if (currentFragment is FragmentMain || currentFragment is FragmentSelected){
            finish()
        } else if (currentFragment is FragmentInfo ){
            // Brings the nav buttons back, which navReceiver shows 100 ms later.
            sendBroadcast(Intent("SHOW"))

            // Any value other than "mainFragment" leads to the selected tab.
            if (getBelow() == "mainFragment"){

                findNavController(R.id.navHostFragm).navigate(R.id.action_global_mainFragment_animated)

            } else {
                findNavController(R.id.navHostFragm).navigate(R.id.action_global_selectedFragment_animated)
            }

        }
    }

    // Fragment currently shown inside the navigation host
    private fun currentFragment(): Fragment? {
        // The NavHostFragment keeps its current destination in its own child fragment manager. The
        // first entry there is taken, and the result is null if the host is not found.
        return supportFragmentManager.findFragmentById(R.id.navHostFragm)?.childFragmentManager?.fragments?.get(0)
    }
}
