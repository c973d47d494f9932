/*
 * Renders a board's background and the labels along its edges into this layer's bitmap, which the
 * base layer then blits onto the view. drawLabels first moves and resizes the layer, then draws
 * the background into a Canvas wrapped around the bitmap, then picks a scheme from labelMode.
 * ALPHA_NUMERIC puts letters above and below and row numbers at both sides. NUMERIC alternates its
 * numbers between opposite edges. Every label goes through one of four helpers, which turn the
 * canvas 180 degrees when the board is rotated and, for mirrored boards, also flip it
 * horizontally. The helpers read sizes from measurePaint but draw with textPaint, so both paints
 * must be set before drawLabels runs.
 */
package app.board.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class GridLabelPainter extends ViewLayer {
    /**
     * The label loops run once per column and once per row, and both counts also feed the NUMERIC
     * label formulas.
     */
    public int rows, columns;

    public enum LabelMode{NO, ALPHA_NUMERIC,NUMERIC,CELL_NUMERIC};

    public LabelMode labelMode;

    /**
     * When true, labels go through the mirror-flipping helpers instead of the plain rotating ones.
     */
    public boolean mirrored=false;

    public Paint   secondaryPaint;
    public Paint   textPaint;
    /**
     * Only measurePaint's text size is read; it sets the flip pivot and the multi-character shift
     * in drawMirroredLabel, drawMirroredScaledLabel and drawRotatedLabel.
     */
    public Paint   measurePaint;

    // Places the layer, draws the board background and, if requested, the coordinate labels around it.
    public void drawLabels(int left, int top, int size, int height, int b, int w, boolean rotated, boolean showLabels) {

        // arrange must run first: it moves the layer and resizes its buffers to size by height
        // before the canvas is wrapped around the bitmap.
        super.arrange(left,top,size,height);

        Canvas dc=new Canvas(bitmap.bitmap);

        drawBackground(dc,columns,rows,size,w,b);


        // The background is drawn even when labels are switched off.
        if (!showLabels || labelMode==LabelMode.NO) return;

        if (labelMode == LabelMode.ALPHA_NUMERIC) {
            // Labels are half of b tall; for example b=30 gives 15-pixel text, dx 5, dy 7 and topY
            // 15*27/20=20.
            int labelSize=b/2;
            textPaint.setTextSize(labelSize);
            int xlabelX=labelSize/3;
            int xlabelY=labelSize/2;
            int space=w/10;
            // c starts one character before 'A' and is incremented before use, so column 0 reads
            // "A" and column 1 reads "B".
            char c='@';
            int topY=labelSize*27/20;
            int bottomY=height-b+1+topY;
            // column letters above and below the board
            for (int k=0;k<columns;++k) {
                c++;
                String xlabel=Character.toString(c);
                // x advances one w per column from the b offset, plus half a cell less a tenth of
                // w; with w=40 and b=30, column 0 sits at 20+30-4=46.
                int x=w/2+(k*w+b-space);
                if (mirrored) {
                    drawMirroredScaledLabel(dc,xlabel,x,topY,xlabelX,xlabelY,rotated,labelSize);
                    drawMirroredScaledLabel(dc,xlabel,x,bottomY,xlabelX,xlabelY,rotated,labelSize);
                }
                else {
                    drawRotatedScaledLabel(dc,xlabel,x,topY,xlabelX,xlabelY,rotated,labelSize);
                    drawRotatedScaledLabel(dc,xlabel,x,bottomY,xlabelX,xlabelY,rotated,labelSize);
                }
            }
            // row numbers left and right of the board
            for (int k=0; k<rows;++k) {
                // Row numbers count down from the top, so with 8 rows the top row reads 8 and the
                // bottom row reads 1.
                String xlabel = Integer.toString(rows - k);
                int leftX=b/3;
                int rightX=size-b+leftX;
                // y centres the text within its row; with w=40, labelSize 15 and b=30, row 0 sits
                // at 27+30=57.
                int y=(w+labelSize)/2+(k*w+b);
                if (mirrored) {
                    drawMirroredScaledLabel(dc, xlabel, leftX, y, xlabelX, xlabelY, rotated, labelSize);
                    drawMirroredScaledLabel(dc, xlabel, rightX, y, xlabelX, xlabelY, rotated, labelSize);
                }
                else {
                    drawRotatedScaledLabel(dc, xlabel, leftX, y, xlabelX, xlabelY, rotated, labelSize);
                    drawRotatedScaledLabel(dc, xlabel, rightX, y, xlabelX, xlabelY, rotated, labelSize);
                }
            }
        } else
        if (labelMode == LabelMode.NUMERIC) {

                if (mirrored) {
                    int labelSize=b/2;
                    textPaint.setTextSize(labelSize);
                    int xlabelX=labelSize/3;
                    int xlabelY=labelSize/2;
                    int space=w/10;
                    for (int k=0;k<columns;++k) {
                        // Mirrored columns count from the right. With 10 rows and 10 columns, k=9
                        // gives col 0 and the top label "1", while k=0 gives col 5 and the bottom
                        // label 50-5+5=50.
                        int col=(columns-k)/2;
                        String xlabel=Integer.toString(col+1);
                        String xlabel2=Integer.toString(columns*rows/2-(columns/2)+col);
                        int x=w/2+(k*w+b-space);
                        // Top labels sit 1.5 label heights below the top edge, and bottom labels
                        // sit the same distance below size-b; labelSize 15 gives 22.
                        int topY=(int)(labelSize*1.5);
                        int y=size-b+topY;
                        // odd columns are labelled on top, even ones below
                        if (k%2==1) {
                            y=topY;
                        }
                        else {
                            xlabel=xlabel2;
                        }
                        drawMirroredLabel(dc, xlabel, x, y, xlabelX, xlabelY, rotated);
                    }
                    for (int k=0; k<rows;++k) {
                        int half=columns/2;
                        // With rows=10 and 10 columns, odd row k=1 reads 10 and k=3 reads 20,
                        // while even row k=0 reads 1 and k=2 reads 11.
                        String xlabel = Integer.toString((k-1)*rows/2+half+1+half-1);
                        String xlabel2= Integer.toString(rows*k/2+half-half+1);
                        int x=b/3;
                        int narrowX=b/4;
                        int edge=size-b;
                        int rightX=edge+x;
                        int narrowRightX=edge+narrowX;
                        int y=k*w+b+(w+labelSize)/2;
                        // odd rows are labelled on the left, even ones on the right
                        if (k%2==1) {
                            // On the left, multi-digit numbers start at b/4 instead of b/3 (7
                            // rather than 10 for b=30). On the right, the wider b/3 offset is kept
                            // only for single digits.
                            if (xlabel.length()!=1) {
                                x=narrowX;
                            }
                        }
                        else {
                            if (xlabel2.length()==1) {
                                narrowRightX=rightX;
                            }
                            xlabel=xlabel2;
                            x=narrowRightX;
                        }
                        drawMirroredLabel(dc, xlabel, x, y, xlabelX, xlabelY, rotated);
                    }
                }
                else {
                    int labelSize=b/2;
                    textPaint.setTextSize(labelSize);
                    int xlabelX=labelSize/3;
                    int xlabelY=labelSize/2;
                    int space=w/10;
                    for (int k=0;k<columns;++k) {
                        // With 10 rows and 10 columns, k=0 gives 46 at the bottom, k=1 gives 1 on
                        // top, k=2 gives 47 and k=3 gives 2.
                        int col=k/2;
                        String xlabel=Integer.toString(col+1);
                        String xlabel2=Integer.toString((rows*columns-columns)/2+1+col);
                        int x=w/2+(k*w+b-space);
                        int topY=(int)(labelSize*1.5);
                        int y=size-b+topY;
                        // odd columns are labelled on top, even ones below
                        if (k%2==1) {
                            y=topY;
                        }
                        else {
                            xlabel=xlabel2;
                        }
                        drawRotatedLabel(dc, xlabel, x, y, xlabelX, xlabelY, rotated);
                    }
                    for (int k=0; k<rows;++k) {
                        int half=columns/2;
                        // With 10 rows and 10 columns, odd row k=1 reads 6 and k=3 reads 16, while
                        // even row k=0 reads 5 and k=2 reads 15.
                        String xlabel = Integer.toString((k-1)*rows/2+half+1);
                        String xlabel2= Integer.toString(rows*k/2+half);
                        int x=b/3;
                        int narrowX=b/4;
                        int edge=size-b;
                        int rightX=edge+x;
                        int narrowRightX=edge+narrowX;
                        int y=k*w+b+(w+labelSize)/2;
                        // odd rows are labelled on the left, even ones on the right
                        if (k%2==1) {
                            if (xlabel.length()!=1) {
                                x=narrowX;
                            }
                        }
                        else {
                            if (xlabel2.length()==1) {
                                narrowRightX=rightX;
                            }
                            xlabel=xlabel2;
                            x=narrowRightX;
                        }
                        drawRotatedLabel(dc, xlabel, x, y, xlabelX, xlabelY, rotated);
                    }
                }
        }
    }

    public GridLabelPainter(View theView, int Size)
    {
        super(theView, Size);
    }


    public void drawBackground(Canvas c, int columns, int rows, int size, int w, int b) {
        throw null;
    }


    /**
     * save and restore keep the rotate and scale from leaking into later labels on the same
     * canvas. When Upright, the canvas turns 180 degrees about (xp+dx, yp-dy), a point near the
     * text's middle given the callers' labelSize/3 and labelSize/2. scale(-1,1) about xp+p then
     * sends the text start xp to xp+2p, and the text runs leftwards from there. p is 3/10 or 3/7
     * of measurePaint's text size when upright, and 3/7 or 30/45 otherwise, with the larger value
     * for multi-character text.
     */
    public void drawMirroredLabel(Canvas c, String text,int xp, int yp,int dx, int dy, boolean Upright) {
        c.save();
        if (Upright) {
            c.rotate(180,xp+dx,yp-dy);
            if (text.length() == 1) {
                c.scale(-1, 1, xp + 3.0f * measurePaint.getTextSize() / 10.0f, yp);
            } else {
                c.scale(-1, 1, xp + 3.0f * measurePaint.getTextSize() / 7.0f, yp);
            }
        } else {
            if (text.length()==1) c.scale(-1,1,xp+3.0f*measurePaint.getTextSize()/7.0f,yp);
            else c.scale(-1,1,(xp+measurePaint.getTextSize()*30.0f/45.0f),yp);
        }
        c.drawText(text,xp,yp,textPaint);
        c.restore();
    }

    public void drawMirroredScaledLabel(Canvas c, String text, int xp, int yp, int dx, int dy, boolean Upright,float zoom) {
        c.save();
        float xs,ys;
        if (Upright) {
            c.rotate(180,xp+dx,yp-dy);
            if (text.length() == 1) {
                c.scale(-1, 1, xp + 3.0f * measurePaint.getTextSize() / 10.0f, yp);
            } else {
                c.scale(-1, 1, xp + 3.0f * measurePaint.getTextSize() / 7.0f, yp);
            }
            xs=xp;
            // When upright, the baseline also rises by 32% of zoom, for example 4.8 pixels for
            // zoom 15; the unrotated case keeps yp.
            ys=(yp-(32.0f*zoom)/100.0f);
        } else {
            if (text.length()==1) c.scale(-1,1,xp+3.0f*measurePaint.getTextSize()/7.0f,yp);
            else c.scale(-1,1,(xp+measurePaint.getTextSize()*30.0f/45.0f),yp);
            xs=xp;
            ys=yp;
        }
        c.drawText(text,xs,ys,textPaint);
        c.restore();
    }

    /**
     * Only the upright path transforms the canvas, so only it needs save and restore; there,
     * multi-character text starts 3/7 of measurePaint's text size left of xp.
     */
    public void drawRotatedLabel(Canvas c, String text,int xp, int yp,int dx, int dy, boolean Upright) {
        if (Upright) {
            c.save();
            c.rotate(180,xp+dx,yp-dy);
            if (text.length()==1) c.drawText(text,xp,yp,textPaint);
            else c.drawText(text,xp-3.0f*measurePaint.getTextSize()/7.0f,yp,textPaint);
            c.restore();
        }
        else {
            c.drawText(text,xp,yp,textPaint);
        }
    }

    /**
     * Works like drawRotatedLabel, except that the upright baseline rises by 32% of zoom and the
     * multi-character shift is 3/7 of zoom rather than of measurePaint's size.
     */
    public void drawRotatedScaledLabel(Canvas c, String text, int xp, int yp, int dx, int dy, boolean Upright,float zoom) {
        if (Upright) {
            c.save();
            c.rotate(180,xp+dx,yp-dy);
            if (text.length()==1) {
                c.drawText(text,xp,yp-(32.0f*zoom)/100.0f,textPaint);
            }
            else {
                c.drawText(text, xp - 3.0f * zoom / 7.0f, yp - (32.0f * zoom) / 100.0f, textPaint);
            }
            c.restore();
        }
        else {
            c.drawText(text,xp,yp,textPaint);
        }
    }


    @Override
    public void draw(Canvas c) {
        // The base draw blits the bitmap that drawLabels filled, or activeBitmap while the layer
        // is active.
        super.draw(c);
    }


}
