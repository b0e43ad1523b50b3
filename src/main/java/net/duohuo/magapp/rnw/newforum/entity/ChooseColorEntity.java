/*
 * Pairs a colour string with whether it is selected. Both are set through the constructor.
 */
package net.duohuo.magapp.rnw.newforum.entity;

public class ChooseColorEntity {
    public boolean isSelect;
    public String color;

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }
}
