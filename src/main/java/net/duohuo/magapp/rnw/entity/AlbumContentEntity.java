package net.duohuo.magapp.rnw.entity;

/**
 * One album picture's caption: its text, the album entry it belongs to (side_id) and the link it
 * opens.
 */
public class AlbumContentEntity {
    /**
     * All three values are fixed by the constructor; the class has no setters.
     */
    private final String content;
    private final int side_id;
    private final String direct;

    public AlbumContentEntity(String content, int side_id, String direct) {
        this.content = content;
        this.side_id = side_id;
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public int getSide_id() {
        return side_id;
    }

    public String getDirect() {
        return direct;
    }
}
