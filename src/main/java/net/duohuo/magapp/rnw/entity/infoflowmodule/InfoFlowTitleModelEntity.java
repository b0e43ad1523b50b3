package net.duohuo.magapp.rnw.entity.infoflowmodule;

/** A title row of an info-flow list. */
public class InfoFlowTitleModelEntity {
    /**
     * A public field with no accessor, null until assigned.
     */
    public String title;
}
