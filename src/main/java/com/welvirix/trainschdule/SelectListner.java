/*
 * Receives the tapped row's Station; SearchResultByStation implements it to open that train's
 * details.
 */
package com.welvirix.trainschdule;

public interface SelectListner {
    void onItemClicked(Station station);
}
