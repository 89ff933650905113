package life.dubai.com.mylife.event;

/**
 * PhotoViewActivity posts this after deleting a photo: from (1 or 2) and the deleted position.
 */
public class DeletePhotoEvent {

    private int from;
    private int deletePosition;

    public DeletePhotoEvent(int from, int deletePosition) {
        this.from = from;
        this.deletePosition = deletePosition;
    }

    public int getFrom() {
        return from;
    }

    public int getDeletePosition() {
        return deletePosition;
    }
}
