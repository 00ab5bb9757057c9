/*
 * Immutable holder for one section of a data item, linked to it by dataId. The texts are kept
 * exactly as given, so a header stored as SQL NULL stays null here.
 */
package com.qualera.dgrfs.models;

/**
 * One row of the dataparts table, as DataPartDB maps it. Any of the texts may be null.
 */
public class DataPart {
    private final long id;
    private final long dataId;
    private final String header;
    private final String subheader;
    /**
     * A file name such as "a.png", not image bytes.
     */
    private final String imageFile;
    private final String content;

    public DataPart(long id, long dataId, String header, String subheader, String imageFile,
                    String content) {
        this.id = id;
        this.dataId = dataId;
        this.header = header;
        this.subheader = subheader;
        this.imageFile = imageFile;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public long getDataId() {
        return dataId;
    }

    public String getHeader() {
        return header;
    }

    public String getSubheader() {
        return subheader;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getContent() {
        return content;
    }
}
