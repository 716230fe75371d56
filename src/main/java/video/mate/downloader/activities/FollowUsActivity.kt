/*
 * Shows a follow-us screen whose cards and buttons open external profiles, a store listing or a
 * share sheet. onCreate binds every click listener and then sets the store card's visibility from
 * today's date. Card clicks go through openWithPackage, which tries one app and falls back to
 * openLink; openLink ends the chain and only shows a toast on failure.
 */
package video.mate.downloader.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import java.time.LocalDate
import java.util.Calendar
import schedule.ReleaseSchedule
import video.mate.downloader.R

class FollowUsActivity : AppCompatActivity() {

    /**
     * Each URL is paired with one package in onCreate; playStoreUrl also feeds the share text and
     * the rate button.
     */
    val youtubeUrl = "https://www.youtube.com/@exampleapp"
    val facebookUrl = "https://www.facebook.com/example.dev"
    val instagramUrl = "https://www.instagram.com/exampleapp"
    val tiktokUrl = "https://www.tiktok.com/@exampleapp"
    val pinterestUrl = "https://www.pinterest.com/exampleapppins/"
    val playStoreUrl = "https://play.google.com/store/apps/developer?id=example dev"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow_us)

        // Social media card click listeners
        findViewById<MaterialCardView>(R.id.cardYoutube)!!.setOnClickListener {
            // The !! throws at startup if the layout lacks this id, so every card id must exist in
            // activity_follow_us.
            openWithPackage(youtubeUrl, "com.google.android.youtube")
        }

        findViewById<MaterialCardView>(R.id.cardFacebook)!!.setOnClickListener {
            openWithPackage(facebookUrl, "com.facebook.katana")
        }

        findViewById<MaterialCardView>(R.id.cardInstagram)!!.setOnClickListener {
            openWithPackage(instagramUrl, "com.instagram.android")
        }

        findViewById<MaterialCardView>(R.id.cardTiktok)!!.setOnClickListener {
            openWithPackage(tiktokUrl, "com.zhiliaoapp.musically")
        }

        findViewById<MaterialCardView>(R.id.cardPinterest)!!.setOnClickListener {
            openWithPackage(pinterestUrl, "com.pinterest")
        }

        findViewById<MaterialCardView>(R.id.cardPlayStore)!!.setOnClickListener {
            openWithPackage(playStoreUrl, "com.android.vending")
        }


        // Share button
        findViewById<MaterialButton>(R.id.btnShare)!!.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, playStoreUrl)
            }
            // Wrapping the intent in a chooser shows the picker on every tap instead of reusing a
            // remembered default.
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }

        // Rate button
        findViewById<MaterialButton>(R.id.btnRate)!!.setOnClickListener {
            // Without a package restriction, the system picks whichever app handles the store URL.
            openLink(playStoreUrl)
        }


        val cardPlayStore = findViewById<MaterialCardView>(R.id.cardPlayStore)!!

        // The Play Store card is only shown from the release date on
        cardPlayStore.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playDate = ReleaseSchedule.playStoreVisibleFrom()

            // Negating isBefore makes the card visible on the release day itself, and hidden only
            // on strictly earlier days.
            if (!LocalDate.now().isBefore(playDate)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // java.time is only available from API 26, so older devices compare fields from
            // Calendar instead.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from zero (January is 0), so adding 1 gives the 1–12 number
            // the check below compares against.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // Fields are compared from the largest down: any later year passes on the first test
            // alone, and month and day matter only within the same year.
            if (year > 2026 ||
                (year == 2026 && month > 4) ||
                (year == 2026 && month == 4 && day >= 1)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * setPackage limits resolution to that one app, so a missing app raises
     * ActivityNotFoundException, and any other exception also falls back to the browser.
     */
    fun openWithPackage(url: String, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage(packageName)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // App not installed, open in browser
            openLink(url)
        } catch (e: Exception) {
            // Fallback to browser
            openLink(url)
        }
    }

    /**
     * Every exception is caught here and turned into a short toast, so a tap never crashes the
     * screen.
     */
    fun openLink(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Could not open link", Toast.LENGTH_SHORT).show()
        }
    }
}
