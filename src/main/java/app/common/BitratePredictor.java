package app.common;

import android.content.res.AssetManager;

import com.evsalix.gamelib.bean.STATE;

/**
 * 码率自适应：由当前的传输状态预测下一个码率（kbps）。
 * <p>
 * A rule-based controller: the bitrate backs off multiplicatively when the stream shows
 * congestion (frames arriving slower than the target rate, long gaps between frames, a rising
 * round-trip time, or a received rate well below the set one) and climbs additively while the
 * stream is healthy. The caller clamps the result to its own bounds.
 */
public class BitratePredictor {

    private static final double DECREASE_FACTOR = 0.85;
    private static final double INCREASE_STEP = 300.0;
    private static final double MIN_FRAME_RATIO = 0.9;
    private static final double RTT_RISE = 1.5;
    private static final double SMOOTHING = 0.2;

    private final double frameIntervalS;
    private double lastBitrate;
    private double smoothedRttS;

    /**
     * @param assets    the app's assets; the rule-based controller reads no model file
     * @param frameRate the stream's target frame rate
     */
    public BitratePredictor(AssetManager assets, int frameRate) {
        this.frameIntervalS = frameRate > 0 ? 1.0 / frameRate : 1.0 / 30;
        reset();
    }

    public void reset() {
        lastBitrate = 0;
        smoothedRttS = 0;
    }

    public double predictBitrate(STATE state) {
        // The set bitrate of each report already carries the last applied (clamped) prediction.
        double current = state.bitrate > 0 ? state.bitrate : lastBitrate;
        double rtt = state.rtt_s;
        boolean rttRising = smoothedRttS > 0 && rtt > smoothedRttS * RTT_RISE;
        smoothedRttS = smoothedRttS > 0 ? smoothedRttS + SMOOTHING * (rtt - smoothedRttS) : rtt;

        boolean framesLate = !Double.isNaN(state.buffer_size) && !Double.isInfinite(state.buffer_size)
                && state.buffer_size < MIN_FRAME_RATIO;
        boolean longGaps = state.max_interval_s > frameIntervalS * 4;
        boolean underDelivered = state.bitrate > 0 && state.recv_bitrate < state.bitrate * 0.7;

        double next;
        if (framesLate || longGaps || rttRising || underDelivered) {
            double base = state.recv_bitrate > 0 ? Math.min(current, state.recv_bitrate) : current;
            next = base * DECREASE_FACTOR;
        } else {
            next = current + INCREASE_STEP;
        }
        lastBitrate = next;
        return next;
    }
}
