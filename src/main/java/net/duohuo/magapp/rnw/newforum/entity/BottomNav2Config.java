/*
 * Mutable formatting flags: bold, italic, ordered and unordered lists, quote, three heading
 * levels, and a focus flag.
 */
package net.duohuo.magapp.rnw.newforum.entity;

public class BottomNav2Config {
    public boolean isBold;
    public boolean isItlia;
    public boolean isOrderedlist;
    public boolean isUnorderedlist;
    public boolean isQuote;
    public boolean isH1;
    public boolean isH2;
    public boolean isH3;
    public boolean hasFocus;
    /**
     * Clears every style flag but sets hasFocus to true, so a reset state reads as focused with no
     * formatting.
     */
    public void resetDate() {
        isBold = false;
        isItlia = false;
        isOrderedlist = false;
        isUnorderedlist = false;
        isQuote = false;
        isH1 = false;
        isH2 = false;
        isH3 = false;
        hasFocus = true;
    }
}
