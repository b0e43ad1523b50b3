/*
 * Mutable text-format state: font size, colour, style flags, alignment flags and list flags.
 */
package net.duohuo.magapp.rnw.newforum.entity;

public class BottomNavConfig {
    public int fontSize = 3;  //默认3号
    /**
     * Null until assigned.
     */
    public String color;
    public boolean isBold;
    public boolean isItlia;
    public boolean isUnderline;
    public boolean isStrikethrough;
    public boolean isLeft;
    public boolean isCenter;
    public boolean isRight;
    public boolean isOrderedlist;
    public boolean isunorderedlist;

    /**
     * Clears only the boolean flags. fontSize and color keep their current values.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;
    }
}
