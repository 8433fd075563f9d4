/*
 * Shows a product's review summary and review list, both read from the launching intent. When the
 * extras hold a serialized Review under product_review, onCreate fills in the review count, the
 * average rating, the star bar and a list backed by ReviewAdapter. Otherwise those views stay as
 * laid out. It then wires the back button and logs a page view using the occasion names and user
 * id from the same intent.
 */
package com.lorlavik.android.ui.product.reviews

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlavik.android.databinding.ActivityReviewsBinding
import com.lorlavik.android.models.local.product.Review
import com.lorlavik.android.utils.analytics.AnalyticsUtils

class ReviewsActivity : AppCompatActivity() {
    private lateinit var binding : ActivityReviewsBinding

    lateinit var reviewListAdapter: ReviewAdapter
    lateinit var review: Review

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReviewsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle("Avis")

        // The intent must carry extras; with none, this throws before any view is filled.
        val extras = intent.extras!!

        if (extras.containsKey("product_review")) {
            // API 33 and above use the typed getSerializable overload, and older versions cast the
            // untyped result. A null from either path falls back to an empty Review().
            review = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable("product_review", Review::class.java)
            } else {
                extras.getSerializable("product_review") as? Review
            } ?: Review()
            binding.totalReviews.text = "("+review.number+" avis)"
            binding.rating.text = review.rating.toString()+" sur 5"

            binding.reviewsList.layoutManager = LinearLayoutManager(this)
            reviewListAdapter = ReviewAdapter()
            binding.reviewsList.adapter = reviewListAdapter
            reviewListAdapter.setData(review.reviews)

            binding.ratingStars.rating = review.rating

        }

        binding.backButton.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        /** Analytics **/
        val occasionName = intent.getStringExtra("occasion_name")
        val subOccasionName = intent.getStringExtra("sub_occasion_name")
        // When no user id was passed the default is 0, and analytics then receives null instead of
        // an id.
        val idUser = intent.getIntExtra("user_id", 0)
        AnalyticsUtils.logPageViewReviews(if (idUser != 0) idUser else null, occasionName, subOccasionName)
    }

}
