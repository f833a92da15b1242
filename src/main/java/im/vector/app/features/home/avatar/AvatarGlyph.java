/*
 * Small vector glyphs drawn on avatar placeholders, each built as an Android Path in a unit
 * coordinate space where 0 and 1 are the edges of the glyph box. path() builds a fresh outline per
 * call by switching on the constant, and getOverflows tells callers whether that outline reaches
 * past the box. getEntries exposes a cached list of the constants in declaration order.
 */
package im.vector.app.features.home.avatar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AvatarGlyph {
    /**
     * The body circle is centred at y 1.0 with radius 0.32, so it spans y 0.68 to 1.32 and runs
     * past the bottom edge; this is why only this constant sets overflows.
     */
    PERSON(true),
    /**
     * This and MATRIX keep every point between 0.16 and 0.84 on both axes, so neither leaves the
     * box.
     */
    EGG(false),
    MATRIX(false);
    
    /**
     * Built once from values() at class initialisation and returned as is by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final boolean overflows;

    AvatarGlyph(boolean overflows) {
        this.overflows = overflows;
    }

    public final boolean getOverflows() {
        return this.overflows;
    }

    /**
     * A new Path is allocated on each call, so a caller can transform or add to the result without
     * affecting any other caller's copy.
     */
    public final android.graphics.Path path() {
        android.graphics.Path path = new android.graphics.Path();
        switch (this) {
            case PERSON:
                android.graphics.Path.Direction direction = android.graphics.Path.Direction.CW;
                // Head: centre (0.5, 0.4), radius 0.19, spanning y 0.21 to 0.59; the gap to the
                // body circle's top at 0.68 keeps the two contours apart.
                path.addCircle(0.5f, 0.4f, 0.19f, direction);
                path.addCircle(0.5f, 1.0f, 0.32f, direction);
                break;
            case EGG:
                // Four cubic segments join the top (0.5, 0.16), right (0.7475, 0.5475), bottom
                // (0.5, 0.84) and left (0.2525, 0.5475) points; the side points sit below the
                // centre, so the outline is wider near the bottom than the top, and it is
                // mirror-symmetric about x 0.5.
                path.moveTo(0.5f, 0.16f);
                path.cubicTo(0.62f, 0.16f, 0.7475f, 0.3475f, 0.7475f, 0.5475f);
                path.cubicTo(0.7475f, 0.7275f, 0.62f, 0.84f, 0.5f, 0.84f);
                path.cubicTo(0.38f, 0.84f, 0.2525f, 0.7275f, 0.2525f, 0.5475f);
                path.cubicTo(0.2525f, 0.3475f, 0.38f, 0.16f, 0.5f, 0.16f);
                path.close();
                break;
            case MATRIX:
                // Three closed contours follow: a bracket outline along the left edge from x 0.16
                // to 0.2246, a central outline, and a mirrored bracket along the right edge.
                path.moveTo(0.1779f, 0.1756f);
                path.lineTo(0.1779f, 0.8244f);
                path.lineTo(0.2246f, 0.8244f);
                path.lineTo(0.2246f, 0.84f);
                path.lineTo(0.16f, 0.84f);
                path.lineTo(0.16f, 0.16f);
                path.lineTo(0.2246f, 0.16f);
                path.lineTo(0.2246f, 0.1756f);
                path.lineTo(0.1779f, 0.1756f);
                path.close();
                // Central contour: three vertical stems at x 0.3147 to 0.3813, 0.4668 to 0.5333
                // and 0.6186 to 0.6852, joined by curved tops and resting on a baseline near y
                // 0.624.
                path.moveTo(0.3775f, 0.3813f);
                path.lineTo(0.3775f, 0.4141f);
                path.lineTo(0.3784f, 0.4141f);
                path.cubicTo(0.3871f, 0.4015f, 0.3977f, 0.3919f, 0.41f, 0.3851f);
                path.cubicTo(0.4223f, 0.3781f, 0.4366f, 0.3747f, 0.4525f, 0.3747f);
                path.cubicTo(0.4678f, 0.3747f, 0.4818f, 0.3777f, 0.4945f, 0.3836f);
                path.cubicTo(0.5072f, 0.3895f, 0.5167f, 0.4001f, 0.5234f, 0.415f);
                path.cubicTo(0.5306f, 0.4044f, 0.5404f, 0.395f, 0.5527f, 0.3869f);
                path.cubicTo(0.565f, 0.3788f, 0.5796f, 0.3747f, 0.5965f, 0.3747f);
                path.cubicTo(0.6093f, 0.3747f, 0.6212f, 0.3763f, 0.6322f, 0.3794f);
                path.cubicTo(0.6432f, 0.3826f, 0.6525f, 0.3875f, 0.6603f, 0.3945f);
                path.cubicTo(0.6682f, 0.4014f, 0.6742f, 0.4103f, 0.6786f, 0.4214f);
                path.cubicTo(0.6829f, 0.4325f, 0.6852f, 0.4459f, 0.6852f, 0.4616f);
                path.lineTo(0.6852f, 0.6238f);
                path.lineTo(0.6186f, 0.6238f);
                path.lineTo(0.6186f, 0.4864f);
                path.cubicTo(0.6186f, 0.4783f, 0.6183f, 0.4706f, 0.6177f, 0.4634f);
                path.cubicTo(0.617f, 0.4562f, 0.6153f, 0.4499f, 0.6126f, 0.4447f);
                path.cubicTo(0.6097f, 0.4393f, 0.6057f, 0.4351f, 0.6002f, 0.432f);
                path.cubicTo(0.5947f, 0.4289f, 0.5872f, 0.4273f, 0.5779f, 0.4273f);
                path.cubicTo(0.5685f, 0.4273f, 0.5609f, 0.4291f, 0.5552f, 0.4327f);
                path.cubicTo(0.5494f, 0.4363f, 0.5449f, 0.4409f, 0.5416f, 0.4468f);
                path.cubicTo(0.5383f, 0.4525f, 0.5361f, 0.4591f, 0.535f, 0.4665f);
                path.cubicTo(0.534f, 0.4738f, 0.5333f, 0.4813f, 0.5333f, 0.4888f);
                path.lineTo(0.5333f, 0.6238f);
                path.lineTo(0.4668f, 0.6238f);
                path.lineTo(0.4668f, 0.4878f);
                path.cubicTo(0.4668f, 0.4806f, 0.4667f, 0.4736f, 0.4663f, 0.4665f);
                path.cubicTo(0.466f, 0.4595f, 0.4646f, 0.4531f, 0.4622f, 0.447f);
                path.cubicTo(0.4599f, 0.4412f, 0.4559f, 0.4363f, 0.4504f, 0.4328f);
                path.cubicTo(0.4449f, 0.4293f, 0.437f, 0.4274f, 0.4262f, 0.4274f);
                path.cubicTo(0.4231f, 0.4274f, 0.4189f, 0.4281f, 0.4138f, 0.4295f);
                path.cubicTo(0.4087f, 0.431f, 0.4036f, 0.4336f, 0.3988f, 0.4375f);
                path.cubicTo(0.3939f, 0.4414f, 0.3898f, 0.447f, 0.3864f, 0.4544f);
                path.cubicTo(0.383f, 0.4617f, 0.3813f, 0.4714f, 0.3813f, 0.4833f);
                path.lineTo(0.3813f, 0.624f);
                path.lineTo(0.3147f, 0.624f);
                path.lineTo(0.3147f, 0.3813f);
                path.lineTo(0.3775f, 0.3813f);
                path.close();
                // Right bracket mirrors the left about x 0.5: 1 - 0.16 = 0.84 and 1 - 0.2246 =
                // 0.7754.
                path.moveTo(0.8221f, 0.8244f);
                path.lineTo(0.8221f, 0.1756f);
                path.lineTo(0.7754f, 0.1756f);
                path.lineTo(0.7754f, 0.16f);
                path.lineTo(0.84f, 0.16f);
                path.lineTo(0.84f, 0.84f);
                path.lineTo(0.7754f, 0.84f);
                path.lineTo(0.7754f, 0.8244f);
                path.lineTo(0.8221f, 0.8244f);
                path.close();
                break;
        }
        return path;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
