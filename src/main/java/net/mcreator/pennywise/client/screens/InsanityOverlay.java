/*
 * Before each GUI render, draws a pixel-art eye in the bottom-left corner, with the local player's
 * insanity percentage above it. The eye is built in layers: the whole silhouette in outline
 * colour, a dark interior, an elliptical three-band iris, a pupil slit with a glint, and an upper
 * lid. The lid covers fewer rows as insanity rises, so the eye opens. The outline edge cells are
 * drawn again last so nothing covers the border.
 */
package net.mcreator.pennywise.client.screens;

import net.mcreator.pennywise.network.PennywiseModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(Dist.CLIENT)
public class InsanityOverlay {
    // 11 x 26 eye silhouette. Each char = one on-screen pixel block.
    private static final int PIXEL = 2;
    /**
     * MARGIN is the gap, in GUI pixels, from the left and bottom screen edges.
     */
    private static final int MARGIN = 7;
    private static final String[] EYE = {
        ".....################.....",
        "...####################...",
        "..######################..",
        ".########################.",
        "##########################",
        "##########################",
        "##########################",
        ".########################.",
        "..######################..",
        "...####################...",
        ".....################....."
    };

    private static final int OUTLINE = 0xFF140D22;
    private static final int LID = 0xFFD5D5D8;
    private static final int LID_LIGHT = 0xFFE8E8EA;
    private static final int LID_DARK = 0xFF77777D;

    private static final int SCLERA = 0xFF08070A;
    private static final int IRIS_OUTER = 0xFFE6A51A;
    private static final int IRIS_MIDDLE = 0xFFFFC928;
    private static final int IRIS_INNER = 0xFFFFF18A;
    private static final int PUPIL = 0xFF08070A;
    private static final int GLINT = 0xFFFFFBE6;

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        // With no player or level, for example on the title screen, there is nothing to read, so
        // nothing is drawn.
        if (player == null || minecraft.level == null) return;

        PennywiseModVariables.PlayerVariables vars = player.getData(PennywiseModVariables.PLAYER_VARIABLES);
        // The value is clamped to 0..100 and then rounded; for example, 47.6 shows as 48.
        int insanity = (int) Math.round(Math.max(0, Math.min(100, vars.playerinsanity)));

        GuiGraphics g = event.getGuiGraphics();
        int x0 = MARGIN;
        // The eye is bottom-aligned: its top edge is 7 + 11 * 2 = 29 pixels above the bottom of
        // the GUI.
        int y0 = g.guiHeight() - MARGIN - EYE.length * PIXEL;

        // For the 11 x 26 grid these give row 5 and column 13.
        int centerY = EYE.length / 2;
        int centerX = EYE[0].length() / 2;

        for (int y = 0; y < EYE.length; y++)
            for (int x = 0; x < EYE[y].length(); x++)
                if (EYE[y].charAt(x) == '#') fillPixel(g, x0, y0, x, y, OUTLINE);

        // The first and last rows are skipped, as are two columns on each side. Cells within 2 of
        // a side only get sclera within one row of centre, so the corners keep the outline colour;
        // for example, column 2 at row 3 stays outline.
        for (int y = 1; y < EYE.length - 1; y++)
            for (int x = 2; x < EYE[y].length() - 2; x++)
                if (EYE[y].charAt(x) == '#') {
                    int edgeDistance = Math.min(x, EYE[y].length() - 1 - x);
                    if (edgeDistance > 2 || Math.abs(y - centerY) <= 1)
                        fillPixel(g, x0, y0, x, y, SCLERA);
                }

        int irisRadiusX = 6;
        int irisRadiusY = 4;
        for (int y = -irisRadiusY; y <= irisRadiusY; y++)
            for (int x = -irisRadiusX; x <= irisRadiusX; x++) {
                // 36 and 16 are the squared radii, so a value of 1.0 or less lies inside the
                // ellipse. For example, x=3, y=2 gives 0.25 + 0.25 = 0.5, which falls in the
                // middle band. The iris spans columns 7..19 and rows 1..9, so it stays inside the
                // grid.
                double normalized = (x * x) / 36.0 + (y * y) / 16.0;
                if (normalized > 1.0) continue;
                int px = centerX + x;
                int py = centerY + y;
                int color;
                if (normalized <= 0.20) color = IRIS_INNER;
                else if (normalized <= 0.62) color = IRIS_MIDDLE;
                else color = IRIS_OUTER;
                fillPixel(g, x0, y0, px, py, color);
            }

        // The pupil is a slit: one column over rows 1..2, three columns (12..14) over rows 3..6,
        // and one column over rows 7..8. The glint is a single block at column 11, row 3.
        g.fill(x0 + centerX * PIXEL, y0 + (centerY - 4) * PIXEL, x0 + (centerX + 1) * PIXEL, y0 + (centerY - 2) * PIXEL, PUPIL);
        g.fill(x0 + (centerX - 1) * PIXEL, y0 + (centerY - 2) * PIXEL, x0 + (centerX + 2) * PIXEL, y0 + (centerY + 2) * PIXEL, PUPIL);
        g.fill(x0 + centerX * PIXEL, y0 + (centerY + 2) * PIXEL, x0 + (centerX + 1) * PIXEL, y0 + (centerY + 4) * PIXEL, PUPIL);
        g.fill(x0 + (centerX - 2) * PIXEL, y0 + (centerY - 2) * PIXEL, x0 + (centerX - 1) * PIXEL, y0 + (centerY - 1) * PIXEL, GLINT);

        // The lid covers rows 1..openRows. Insanity 0 gives 8 rows, 50 gives 4, and 100 gives 0,
        // which leaves the eye fully open.
        int openRows = (int) Math.round((100 - insanity) * 8.0 / 100.0);
        for (int y = 1; y <= openRows; y++) {
            if (y >= EYE.length - 1) break;
            for (int x = 1; x < EYE[y].length() - 1; x++)
                if (EYE[y].charAt(x) == '#') {
                    int edgeDistance = Math.min(x, EYE[y].length() - 1 - x);
                    // Columns within 3 of a side stop one row earlier, which rounds the lid's
                    // lower edge.
                    int curve = edgeDistance <= 3 ? 1 : 0;
                    if (y <= openRows - curve) {
                        int color = LID;
                        // The top two rows are light, the last one or two rows of each column are
                        // dark to form the rim, and the rest use the mid tone.
                        if (y <= 2) color = LID_LIGHT;
                        else if (y >= openRows - curve - 1) color = LID_DARK;

                        // The centre three columns get a gradient instead, running from
                        // (255,105,112) at row 1 to (112,8,18) at row 8. For example, row 4 gives
                        // mix = 3/7, so r = round(145.7 + 48.0) = 194.
                        if (Math.abs(x - centerX) <= 1) {
                            double mix = Math.max(0, Math.min(1, (y - 1) / 7.0));
                            int r = (int) Math.round(255 * (1 - mix) + 112 * mix);
                            int gr = (int) Math.round(105 * (1 - mix) + 8 * mix);
                            int b = (int) Math.round(112 * (1 - mix) + 18 * mix);
                            color = 0xFF000000 | (r << 16) | (gr << 8) | b;
                        }
                        fillPixel(g, x0, y0, x, y, color);
                    }
                }
        }

        String label = insanity + "%";
        int labelWidth = minecraft.font.width(label);
        // The label is centred over the eye's 52-pixel width and sits one font line plus 2 pixels
        // above it, drawn with a shadow.
        g.drawString(minecraft.font, label, x0 + (EYE[0].length() * PIXEL - labelWidth) / 2, y0 - minecraft.font.lineHeight - 2, 0xFFFFE36E, true);

        for (int y = 0; y < EYE.length; y++)
            for (int x = 0; x < EYE[y].length(); x++)
                if (EYE[y].charAt(x) == '#' && isEdge(y, x))
                    fillPixel(g, x0, y0, x, y, OUTLINE);
    }

    private static void fillPixel(GuiGraphics g, int x0, int y0, int x, int y, int color) {
        g.fill(x0 + x * PIXEL, y0 + y * PIXEL, x0 + (x + 1) * PIXEL, y0 + (y + 1) * PIXEL, color);
    }

    /**
     * Border rows and columns return true before any neighbour lookup, which keeps the y±1 and x±1
     * indexing inside the grid. Every row has the same length, so the same column exists in the
     * rows above and below.
     */
    private static boolean isEdge(int y, int x) {
        return y == 0 || y == EYE.length - 1 || x == 0 || x == EYE[y].length() - 1
                || EYE[y - 1].charAt(x) != '#' || EYE[y + 1].charAt(x) != '#'
                || EYE[y].charAt(x - 1) != '#' || EYE[y].charAt(x + 1) != '#';
    }
}
