// Replacement of TextBannerView's item click listener (com.superluo.textbannerlibrary, served by no registry here).
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
