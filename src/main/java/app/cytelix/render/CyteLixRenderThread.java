/*
 * Renders the falling-envelope animation on its own thread into a TextureView surface. The UI
 * thread hands it a SurfaceTexture through the listener callbacks, and run() waits on lock until a
 * texture exists or stopRendering is called. It then lays out count catchable sprites plus count
 * decorative ones and draws frames at least 10 ms apart, advancing each sprite through its states.
 * hitSprite runs from the touch path on another thread and flips a sprite into its caught state,
 * which the loop then animates. When a frame draws nothing, the thread stops itself and asks the
 * UI thread to remove the view.
 */
package app.cytelix.render;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import app.model.CaughtRedPacket;

import common.text.StringBuilderUtil;

import com.lorrinor.ledati.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CyteLixRenderThread extends Thread implements TextureView.SurfaceTextureListener {
    public RenderListener listener;
    /**
     * Guards the handover of surfaceTexture and stopped. run() waits on it, while the surface
     * callbacks and stopRendering notify it.
     */
    public final Object lock = new Object();
    public Resources resources;
    public SurfaceTexture surfaceTexture;
    public Paint bitmapPaint;
    public Paint textPaint;
    public int width;
    public int height;
    public final int count;
    public CaughtRedPacket winInfo;
    /**
     * Volatile because it is set from other threads and read by the render loop each frame without
     * the lock.
     */
    public volatile boolean stopped;
    /**
     * Static, so every renderer shares it. run() recomputes it from the sample bitmap height at
     * the start of each pass; for example, a 650-pixel-tall bitmap gives 10 * 650 / 325 = 20.
     */
    public static int speed = 20;
    /**
     * The sprite in state 7. It is drawn after all others so it sits on top, and it stays set
     * across frames until its animation times out.
     */
    public RainSprite leadSprite;
    public Random random;
    /**
     * Its size is the hit box for every sprite and the unit for all layout sizes in run().
     */
    public Bitmap sampleBitmap;
    public Map<Integer, Bitmap> bitmapCache;
    /**
     * Copy-on-write, so hitSprite can iterate it on the touch thread while the render thread adds
     * to it or clears it.
     */
    public List<RainSprite> sprites;
    
    public CyteLixRenderThread(Resources resources, int count) {
        super("TextureViewCanvas Renderer");
        bitmapCache = new ConcurrentHashMap<>();
        sprites = new CopyOnWriteArrayList<>();
        random = new Random();
        this.resources = resources;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sampleBitmap = BitmapFactory.decodeResource(this.resources, R.mipmap.rain_base);
        this.count = count;
    }
    
    /**
     * Returns the index of the first state-1 sprite whose sample-sized box strictly contains the
     * point, and moves that sprite to state 3. Decorative sprites have state 12 and are never hit.
     * Returns -1 when stopped, when empty, or on a miss.
     */
    public int hitSprite(int x, int y) {
        if (!stopped && sampleBitmap != null) {
            if (sprites.size() <= 0) {
                return -1;
            }
            for (RainSprite sprite : sprites) {
                if (sprite.state == 1) {
                    int sWidth = sampleBitmap.getWidth();
                    int sHeight = sampleBitmap.getHeight();
                    if (x > sprite.x && x < sprite.x + sWidth) {
                        if (y > sprite.y && y < sprite.y + sHeight) {
                            sprite.setState(3);
                            return sprite.index;
                        }
                    }
                }
            }
        }
        return -1;
    }
    
    /**
     * May run on the render thread itself, so the view removal is posted to the UI thread. The
     * notify wakes run() if it is waiting for a surface.
     */
    public void stopRendering() {
        synchronized (lock) {
            stopped = true;
            lock.notify();
        }
        if (listener != null) {
            // The listener must be a RainRenderListener, whose controller and container reach the
            // view to remove.
            RainRenderListener renderListener = (RainRenderListener) listener;
            Activity activity = renderListener.controller.activity;
            if (activity != null && !activity.isFinishing()) {
                ViewGroup container = renderListener.container;
                renderListener.controller.activity.runOnUiThread(() -> renderListener.removeTextureView(container));
            }
        }
    }
    
    @Override
    public void run() {
        SurfaceTexture localSurfaceTexture;
        // Shows the texture view on the UI thread before drawing starts. This is skipped if the
        // view is gone or the activity is finishing.
        if (listener != null) {
            RainRenderListener renderListener = (RainRenderListener) listener;
            CyteLixRainView controller = renderListener.controller;
            if (controller.textureView != null && controller.activity != null &&
                    !controller.activity.isFinishing()) {
                renderListener.controller.activity.runOnUiThread(() -> renderListener.showTextureView());
            }
        }
        stopped = false;
        LOOP:
        while (true) {
            if (stopped) {
                break;
            }
            // Blocks until the surface callbacks supply a texture, or exits the thread once
            // stopped is set; stopRendering notifies so that this wait notices.
            synchronized (lock) {
                localSurfaceTexture = null;
                while (true) {
                    if (stopped) {
                        break LOOP;
                    }
                    localSurfaceTexture = surfaceTexture;
                    if (localSurfaceTexture != null) {
                        break;
                    }
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            Log.d("xyz RedPacketRender", "Got surfaceTexture=" + localSurfaceTexture);
            Surface localSurface;
            // The texture can be destroyed between the two locked sections, so it is read again
            // here, and the pass is retried when it is null.
            synchronized (lock) {
                localSurfaceTexture = surfaceTexture;
                if (localSurfaceTexture == null) {
                    Log.d("xyz RedPacketRender", "ST null on entry");
                    continue;
                }
                localSurface = new Surface(localSurfaceTexture);
            }
            // The layout is rebuilt from scratch on every pass, with sizes scaled from a 230 by
            // 250 reference. With a 230 by 250 sample bitmap, the burst background is 750 by 1400
            // and is offset by (-260, -575) so it stays centred on the sprite.
            sprites.clear();
            speed = (int) (10 * sampleBitmap.getHeight() / 325F);
            int bgWidth = 750 * sampleBitmap.getWidth() / 230;
            int bgHeight = 1400 * sampleBitmap.getHeight() / 250;
            int bgOffsetX = -(bgWidth - sampleBitmap.getWidth()) / 2;
            int bgOffsetY = -(bgHeight - sampleBitmap.getHeight()) / 2;
            int bgCX = (width - bgWidth) / 2;
            int bgCY = (height - bgHeight) / 2;
            float density = this.resources.getDisplayMetrics().density;
            // areaH is the width left for a sprite's left edge, and the three lanes sit at 16/30,
            // 5/6 and 7/30 of it.
            int areaH = width - sampleBitmap.getWidth();
            int areaH35 = width - sampleBitmap.getWidth() * 35 / 230;
            int areaH16 = areaH * 16 / 30;
            int areaH7 = areaH * 7 / 30;
            int areaH5 = areaH * 5 / 6;
            // A sprite counts as on screen only while its top lies strictly between minY and the
            // view height.
            int minY = -sampleBitmap.getHeight();
            int startY = sampleBitmap.getHeight() * 7 / 10;
            int maxY = height;
            // The opened-envelope bitmap is taken as 368/230 of the sample size. With a 230-wide
            // sample, leadOffsetX is (368 - 230) / 2 = 69, which keeps the larger bitmap centred
            // when it replaces the sample.
            int leadWidth = sampleBitmap.getWidth() * 368 / 230;
            int leadHeight = sampleBitmap.getHeight() * 400 / 250;
            int leadOffsetX = (leadWidth - sampleBitmap.getWidth()) / 2;
            int leadOffsetY = (leadHeight - sampleBitmap.getHeight()) / 2;
            // Jitter range: on a 1440-wide view with a 230-wide sample, areaH is 1210 and
            // halfWidth is (1210 - 920) / 6 = 48, so offsets fall in -48..48. A 1080-wide view
            // gives a negative value, which is clamped to 0, meaning no jitter.
            int halfWidth = Math.max(0, (areaH - (sampleBitmap.getWidth() * 4)) / 6);
            int halfWidth2 = halfWidth * 2;
            int offsetX = 0;
            // Each i adds a catchable sprite in lane i % 3, placed height/10 higher per row, plus
            // a decorative sprite at a random x. The first three rows get no jitter, and the
            // jitter shifts both x and y.
            for (int i = 0; i < count; i++) {
                RainSprite sprite;
                if (i >=  3) {
                    offsetX = random.nextInt(halfWidth2 + 1) - halfWidth;
                }
                int remain = i % 3;
                if (remain == 1) {
                    sprite = new RainSprite(areaH5 + offsetX, startY - maxY * i / 10 + offsetX);
                } else if (remain == 2) {
                    sprite = new RainSprite(areaH7 + offsetX, startY - maxY * i / 10 + maxY / 9 + offsetX);
                } else {
                    sprite = new RainSprite(areaH16 + offsetX, startY - maxY * i / 10 + offsetX);
                }
                sprite.resId = RainAssets.fallFrames[RainAssets.random.nextInt(RainAssets.fallFrames.length)];
                sprite.index = i;
                sprites.add(sprite);
                // Decorative sprites keep the default index -1 and are set to state 12.
                sprite = new RainSprite((int) (random.nextFloat() * areaH35), startY - maxY * i / 10 - random.nextInt(100));
                sprite.resId = RainAssets.decorFrames[RainAssets.random.nextInt(RainAssets.decorFrames.length)];
                sprite.setState(12);
                sprites.add(sprite);
            }
            long localSt = 0;
            while (true) {
                if (stopped) {
                    break;
                }
                long nt = System.nanoTime();
                Canvas localCanvas = null;
                try {
                    // A null canvas or an exception ends this pass and releases the surface. The
                    // outer loop then waits for a texture again.
                    localCanvas = localSurface.lockCanvas(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (localCanvas == null) {
                    Log.d("xyz RedPacketRender", "lockCanvas() failed");
                    break;
                }
                long nt1;
                try {
                    int canvasWidth = localCanvas.getWidth();
                    int canvasHeight = localCanvas.getHeight();
                    if (canvasWidth != width || canvasHeight != height) {
                        Log.d("xyz RedPacketRender", "WEIRD: width/height mismatch");
                    }
                    // Clears to transparent so the views behind show through.
                    localCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    nt1 = System.nanoTime();
                    int deltaX = 0;
                    // The fall distance is scaled to the time since the last frame: with speed 10
                    // and 16 ms elapsed, deltaY is round(16 * 10 / 10) = 16. The first frame uses
                    // speed itself.
                    int deltaY = localSt == 0 ? speed : Math.round((nt1 - localSt) / 1000000.0F * speed / 10.0F);
                    boolean drawn = false;
                    Iterator<RainSprite> it = sprites.iterator();
                    while (it.hasNext()) {
                        RainSprite sprite = it.next();
                        int spriteX = sprite.moveX(deltaX);
                        int spriteY = sprite.moveY(deltaY);
                        // Decorative sprites move a second time by 0.31 of deltaY, so they fall
                        // about 1.31 times as fast.
                        if (sprite.state == 12) {
                            spriteY = sprite.moveY((int) (deltaY *0.31F));
                        }
                        if (spriteY > minY && spriteY < maxY) {
                            // frame only advances while the sprite is visible, and oFrame is the
                            // number of visible frames since the last state change.
                            int frame = sprite.frame + 1;
                            sprite.frame = frame;
                            int oFrame = frame - 1;
                            switch (sprite.state) {
                                // Caught: the sprite swaps to the plain sample bitmap at once.
                                // Once more than 60 frames have passed it moves to state 5, whose
                                // setState restarts the frame count.
                                case 3:
                                    if (oFrame == 0) {
                                        sprite.resId = R.mipmap.rain_base;
                                    }
                                    if (oFrame > 60) {
                                        sprite.setState(5);
                                        break;
                                    }
                                    break;
                                case 5:
                                    // Opening: each of the five open images shows for 8 frames, 40
                                    // frames in all. On the first frame the sprite is shifted by
                                    // the lead offsets for the larger bitmap, and afterwards it is
                                    // pushed 5000 pixels down, off screen.
                                    int t = (int) (oFrame / 8.0F);
                                    if (t < RainAssets.openFrames.length) {
                                        sprite.resId = RainAssets.openFrames[t];
                                        if (oFrame == 0) {
                                            spriteX = sprite.moveX(-leadOffsetX);
                                            spriteY = sprite.moveY(-leadOffsetY);
                                        }
                                        break;
                                    } else {
                                        sprite.moveY(5000);
                                        break;
                                    }
                                case 7:
                                    // Cancels the fall applied above, so this sprite moves only by
                                    // the steps below.
                                    spriteY = sprite.moveY(-deltaY);
                                    int t2 = (int) (oFrame / 8.0F);
                                    if (t2 >= RainAssets.burstFrames.length) {
                                        sprite.resId = RainAssets.settleFrames[(t2 - RainAssets.burstFrames.length) % RainAssets.settleFrames.length];
                                    } else {
                                        sprite.resId = RainAssets.burstFrames[t2];
                                        if (oFrame == 0) {
                                            sprite.moveX(bgOffsetX);
                                            sprite.moveY(bgOffsetY);
                                        } else {
                                            // Each frame covers a growing fraction of the
                                            // remaining distance to the centred background
                                            // position. The divisor is (9 - 2) * 8 = 56, so
                                            // percent reaches 1 at frame 56 and the sprite lands
                                            // there.
                                            float percent = Math.min(1.0F, (float) oFrame * 1.0F / (int) ((RainAssets.burstFrames.length - 2) * 8.0F));
                                            sprite.moveX((int) ((bgCX - spriteX) * percent));
                                            sprite.moveY((int) ((bgCY - spriteY) * percent));
                                        }
                                    }
                                    leadSprite = sprite;
                                    // After 9 * 8 + 500 = 572 frames, the sprite is pushed off
                                    // screen and the prize info is cleared.
                                    if (oFrame > RainAssets.burstFrames.length * 8.0F + 500) {
                                        sprite.moveY(5000);
                                        leadSprite = null;
                                        winInfo = null;
                                    }
                                    // the lead sprite is drawn after the other sprites
                                    continue;
                            }
                            localCanvas.drawBitmap(getBitmap(sprite.resId), spriteX, spriteY, bitmapPaint);
                            drawn = true;
                        }
                    }
                    if (leadSprite != null) {
                        int x = leadSprite.moveX(0);
                        int y = leadSprite.moveY(0);
                        localCanvas.drawBitmap(getBitmap(leadSprite.resId), x, y, bitmapPaint);
                        int leadResId = leadSprite.resId;
                        boolean isGift = false;
                        // The text appears only while the lead shows one of the later burst images
                        // (index 9 / 2 = 4 onward) or any settle image, and only while winInfo is
                        // set.
                        for (int n = RainAssets.burstFrames.length / 2; n < RainAssets.burstFrames.length; n++) {
                            if (RainAssets.burstFrames[n] == leadResId) {
                                isGift = true;
                                break;
                            }
                        }
                        if (!isGift) {
                            for (int settleFrame : RainAssets.settleFrames) {
                                if (settleFrame == leadResId) {
                                    isGift = true;
                                    break;
                                }
                            }
                        }
                        if (isGift && winInfo != null) {
                            // The text is anchored at half the burst width and a quarter of its
                            // height from the lead's corner. desc is right-aligned to that x, and
                            // the count starts at it on the same baseline.
                            int iX = x + bgWidth / 2;
                            int iY = y + bgHeight / 4;
                            String desc = winInfo.listId != null ? winInfo.listId : "";
                            String count = " ×" + winInfo.amount;
                            textPaint.setColor(-1142358);
                            textPaint.setTextSize(22 * density);
                            localCanvas.drawText("获得", iX - textPaint.measureText("获得") / 2, iY, textPaint);
                            textPaint.setColor(-68178);
                            textPaint.setTextSize(28 * density);
                            localCanvas.drawText(desc, iX - textPaint.measureText(desc), StringBuilderUtil.lineBaseline(textPaint.descent(), textPaint.ascent(), 1, iY), textPaint);
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(28 * density);
                            localCanvas.drawText(count, iX, StringBuilderUtil.lineBaseline(textPaint.descent(), textPaint.ascent(), 1, iY), textPaint);
                        }
                        drawn = true;
                    }
                    // Nothing on screen and no lead sprite means the rain has ended, so the thread
                    // stops itself.
                    if (!drawn) {
                        sprites.clear();
                        stopRendering();
                    }
                } finally {
                    try {
                        // A failed post ends this pass the same way a failed lock does.
                        localSurface.unlockCanvasAndPost(localCanvas);
                    } catch (IllegalArgumentException e) {
                        Log.d("xyz RedPacketRender", "unlockCanvasAndPost failed: " + e.getMessage());
                        break;
                    }
                }
                // Keeps each frame at least 10 ms long: a frame that took 4 ms sleeps 6 ms.
                long sleepTime = 10L - (System.nanoTime() - nt) / 1000000L;
                if (sleepTime > 0) {
                    SystemClock.sleep(sleepTime);
                }
                localSt = nt1;
            }
            // The surface and cached bitmaps are dropped at the end of each pass, and getBitmap
            // decodes them again on demand.
            localSurface.release();
            sprites.clear();
            bitmapCache.clear();
        }
        Log.d("xyz RedPacketRender", "Renderer thread exiting");
    }

    /**
     * Decodes each resource id once and reuses the bitmap until the pass ends.
     */
    public final Bitmap getBitmap(int resId) {
        Bitmap bitmap;
        if (bitmapCache.containsKey(resId)) {
            bitmap = bitmapCache.get(resId);
        } else {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }
    
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        // Width and height are assigned before the texture and the notify that wakes run(), so the
        // layout in the next pass uses them.
        this.width = width;
        this.height = height;
        synchronized (lock) {
            this.surfaceTexture = surfaceTexture;
            lock.notify();
        }
    }
    
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        this.width = width;
        this.height = height;
    }
    
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureDestroyed");
        // Clearing the texture under the lock makes a waiting or retrying pass block again.
        // Returning true lets the TextureView release the texture.
        synchronized (lock) {
            this.surfaceTexture = null;
        }
        return true;
    }
    
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
    
    public interface RenderListener {

    }
}
