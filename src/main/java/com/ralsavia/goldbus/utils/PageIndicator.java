package com.ralsavia.goldbus.utils;

/**
 * A view that indicates the pages of a ViewPager.
 */
public interface PageIndicator {

}
