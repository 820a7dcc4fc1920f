package common.utils.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * The saved scroll state of a list view: first visible position and its offset, the last scroll
 * deltas, the scroll y and the known item positions.
 */
public class SavedStateScrolling extends View.BaseSavedState {
    public int firstPosition;
    public int offset;
    public int dx;
    public int dy;
    public int scrollY;
    public SparseIntArray itemPositions;

    public SavedStateScrolling(Parcelable superState) {
        super(superState);
    }

    private SavedStateScrolling(Parcel in) {
        super(in);
        firstPosition = in.readInt();
        offset = in.readInt();
        dx = in.readInt();
        dy = in.readInt();
        scrollY = in.readInt();
        itemPositions = new SparseIntArray();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            itemPositions.put(in.readInt(), in.readInt());
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(firstPosition);
        out.writeInt(offset);
        out.writeInt(dx);
        out.writeInt(dy);
        out.writeInt(scrollY);
        int size = itemPositions == null ? 0 : itemPositions.size();
        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            out.writeInt(itemPositions.keyAt(i));
            out.writeInt(itemPositions.valueAt(i));
        }
    }

    public static final Parcelable.Creator<SavedStateScrolling> CREATOR = new Parcelable.Creator<SavedStateScrolling>() {
        @Override
        public SavedStateScrolling createFromParcel(Parcel in) {
            return new SavedStateScrolling(in);
        }

        @Override
        public SavedStateScrolling[] newArray(int size) {
            return new SavedStateScrolling[size];
        }
    };
}
