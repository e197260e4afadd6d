/*
 * Contract for a playback control that takes position, buffered position, duration and enabled
 * state, and reports how long it wants to wait before its next update.
 */
package unnamed;

public interface PlaybackControl {
   long getPreferredUpdateDelay();

   void setBufferedPosition(long bufferedPosition);

   void setDuration(long duration);

   void setEnabled(boolean enabled);

   void setPosition(long position);
}
