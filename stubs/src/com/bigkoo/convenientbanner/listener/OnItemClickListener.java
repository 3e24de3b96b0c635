package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library's item click listener, which no registry serves: the
 * one interface that the list fragments implement.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
