/*
 * Supplies a new one-element list holding a RawFrame whose raw bytes come from one fixed static
 * array.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class FrameProvider implements FrameSource {
    @Override
    public List<Frame> getFrames() {
        final ArrayList<Frame> list = new ArrayList<Frame>();
        list.add(new RawFrame());
        return list;
    }
    
    public static class RawFrame extends Frame
    {
        public static final byte[] RAW_BYTES;
        
        public RawFrame() {
        }
        
        @Override
        public byte[] getRawBytes() {
            // Every RawFrame returns the same array instance, so a caller that writes into it
            // changes the bytes seen by all frames.
            return RawFrame.RAW_BYTES;
        }
        
        static {
            RAW_BYTES = new byte[] { -1, 0, 0, 4, 21, 5, 32, 6 };
        }
    }

}
