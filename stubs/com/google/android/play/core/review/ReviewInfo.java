// Stand-in for Play In-App Review: the review info; here it carries nothing.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
