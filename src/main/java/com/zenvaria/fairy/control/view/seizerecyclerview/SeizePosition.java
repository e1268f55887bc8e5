package com.zenvaria.fairy.control.view.seizerecyclerview;

/**
 * Where a flat adapter position falls: position is flat, sourcePosition flat without the adapter
 * header, subPosition local to the section (with its header), subSourcePosition the data index.
 */
public class SeizePosition {
    private final int seizeAdapterIndex;
    private final int position;
    private final int subPosition;
    private final int subSourcePosition;

    public SeizePosition(int seizeAdapterIndex, int position, int sourcePosition, int subPosition, int subSourcePosition) {
        this.seizeAdapterIndex = seizeAdapterIndex;
        this.position = position;
        this.subPosition = subPosition;
        this.subSourcePosition = subSourcePosition;
    }

    public int getSeizeAdapterIndex() {
        return seizeAdapterIndex;
    }

    public int getPosition() {
        return position;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
