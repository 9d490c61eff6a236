package app.common;

public class AngleUtils {

    /**
     * Angle in degrees [0, 360) of the touch point seen from the centre, counter-clockwise from
     * the positive x axis with y pointing up (screen y is flipped).
     */
    public static float calculateAngle(int centerX, int centerY, float touchX, float touchY) {
        double degrees = Math.toDegrees(Math.atan2(centerY - touchY, touchX - centerX));
        if (degrees < 0) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
