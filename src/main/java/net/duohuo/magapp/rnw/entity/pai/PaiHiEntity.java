package net.duohuo.magapp.rnw.entity.pai;

/** The greetings a user may send (say hi). */
public class PaiHiEntity {

    /**
     * The outer class holds nothing itself. Each greeting's id and text are read-only here.
     */
    public static class PaiHiData {
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
