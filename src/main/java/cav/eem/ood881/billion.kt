/*
 * Shows the splash layout and fills its progress bar from 0 to the bar's max over 3000 ms. When
 * the animation ends, it opens consume and finishes itself. onCreate starts the animation, and
 * onDestroy detaches its listeners and cancels it.
 */
package cav.eem.ood881

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

class billion : AppCompatActivity() {
    private lateinit var animator: ValueAnimator
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        animateIt()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel() because cancel() fires onAnimationEnd, which would
        // start consume from an activity being destroyed.
        animator.removeAllListeners()
        animator.cancel()
    }


    private fun animateIt() {
        animator = ValueAnimator.ofInt(0, findViewById<ProgressBar>(R.id.prgrBarxxx).max)
        animator.addUpdateListener {
            // Each frame's animated Int goes straight into progress, so the bar's max sets the end
            // value.
            findViewById<ProgressBar>(R.id.prgrBarxxx).progress = it.animatedValue as Int
        }
        animator.duration = 3000
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startActivity(Intent(this@billion, consume::class.java))
                finish()
            }
        })
        animator.start()
    }
}
