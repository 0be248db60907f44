/*
 * Runs a chain of GL filters as one filter. It flattens nested groups into a single list and draws
 * each stage into an offscreen texture that feeds the next. Call order matters:
 * onOutputSizeChanged allocates a framebuffer and texture for every stage but the last, and
 * drawFilters renders nothing until init and that allocation have both happened. The flat list
 * must be rebuilt after any change to filters, as addFilter does.
 */
package com.welsavex.base;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterGroup extends GlFilter {
    /**
     * Leaf filters in drawing order, built by rebuildFlatList. If the constructor gets a null
     * list, this stays null until addFilter runs.
     */
    public ArrayList flatFilters;
    /**
     * Has one entry fewer than flatFilters. Entry i receives stage i's output, and textures[i] is
     * its color attachment.
     */
    public int[] framebuffers;
    public int[] textures;
    public List filters;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final FloatBuffer flipTextureBuffer;
    
    public FilterGroup(final List filters) {
        this.filters = filters;
        if (this.filters == null) {
            this.filters = new ArrayList();
        }
        else {
            this.rebuildFlatList();
        }
        // 32 bytes hold eight floats. The position(0) after each put rewinds the buffer so GL
        // reads from the start.
        this.vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        final FloatBuffer vertexBuffer = this.vertexBuffer;
        ((Buffer) vertexBuffer.put(ImageRenderer.CUBE)).position(0);
        final FloatBuffer textureBuffer = this.textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureBuffer.put(DeviceUtils.rotationMatrix0)).position(0);
        // This buffer is sized from the returned array at four bytes per float. It is used for the
        // last stage when the stage count is even.
        final float[] rotationMatrixFor = DeviceUtils.rotationMatrixFor(RotationEnum.NORMAL, true);
        ((Buffer) (this.flipTextureBuffer = ByteBuffer.allocateDirect(rotationMatrixFor.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()).put(rotationMatrixFor)).position(0);
    }
    
    @Override
    public final void onDestroy() {
        final int[] textures = this.textures;
        if (textures != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            this.textures = null;
        }
        final int[] framebuffers = this.framebuffers;
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            this.framebuffers = null;
        }
        // Only direct children are destroyed here. Members of nested groups are not visited.
        final Iterator iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            ((GlFilter)iterator.next()).destroy();
        }
    }
    
    public final void addFilter(final GlFilter e) {
        this.filters.add(e);
        this.rebuildFlatList();
    }
    
    @Override
    public void onInit() {
        super.onInit();
        for (final GlFilter glFilter : (List<GlFilter>) this.filters) {
            glFilter.init();
        }
    }
    
    /**
     * Works recursively: [A, Group(B, C), D] yields [A, B, C, D], and an empty nested group adds
     * nothing. An existing list is cleared and reused rather than replaced.
     */
    public final void rebuildFlatList() {
        if (this.filters == null) {
            return;
        }
        ArrayList flatFilters;
        if ((flatFilters = this.flatFilters) == null) {
            this.flatFilters = new ArrayList();
        }
        else {
            flatFilters.clear();
        }
        for (final GlFilter filterGroup : (List<GlFilter>) this.filters) {
            if (filterGroup instanceof FilterGroup) {
                final FilterGroup filterGroup2 = (FilterGroup)filterGroup;
                filterGroup2.rebuildFlatList();
                final ArrayList flatFilters2 = filterGroup2.flatFilters;
                if (flatFilters2 == null || flatFilters2.isEmpty()) {
                    continue;
                }
                this.flatFilters.addAll(flatFilters2);
            }
            else {
                this.flatFilters.add(filterGroup);
            }
        }
    }
    
    /**
     * 依次绘制各滤镜: 除最后一个外都画到中间帧缓冲, 其纹理作为下一个滤镜的输入
     */
    @Override
    public final void drawFilters(int textureId, final FloatBuffer vertexBuffer, final FloatBuffer floatBuffer) {
        // Queued tasks run before the readiness check, so they run even when nothing is drawn.
        runPendingTasks();
        if (isInitialized && framebuffers != null && textures != null) {
            final ArrayList flatFilters = this.flatFilters;
            if (flatFilters != null) {
                final int size = flatFilters.size();
                for (int index = 0; index < size; ++index) {
                    final GlFilter l = (GlFilter)this.flatFilters.get(index);
                    // Every stage but the last renders into its own framebuffer. The last draws to
                    // whatever is bound after the previous unbind, the default framebuffer 0.
                    final boolean b = index < size - 1;
                    if (b) {
                        GLES20.glBindFramebuffer(36160, framebuffers[index]);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    }
                    if (index == 0) {
                        // Only the first stage gets the caller's buffers. Later stages read a
                        // full-frame texture through this group's own buffers.
                        l.drawFilters(textureId, vertexBuffer, floatBuffer);
                    }
                    else {
                        FloatBuffer textureBuffer = this.textureBuffer;
                        final FloatBuffer vertexBuffer2 = this.vertexBuffer;
                        if (index == size - 1) {
                            // An odd stage count finishes with textureBuffer and an even one with
                            // flipTextureBuffer, so three stages end on textureBuffer and two on
                            // the flipped buffer.
                            if (size % 2 != 0) {
                                textureBuffer = this.textureBuffer;
                            }
                            else {
                                textureBuffer = flipTextureBuffer;
                            }
                            l.drawFilters(textureId, vertexBuffer2, textureBuffer);
                        }
                        else {
                            l.drawFilters(textureId, vertexBuffer2, textureBuffer);
                        }
                    }
                    if (b) {
                        GLES20.glBindFramebuffer(36160, 0);
                        // 36160 is GL_FRAMEBUFFER, and once it is unbound this stage's texture
                        // becomes the next stage's input. With three stages, stage 0 fills
                        // textures[0], stage 1 reads it and fills textures[1], and stage 2 reads
                        // that and draws to the default target.
                        textureId = textures[index];
                    }
                }
            }
        }
    }
    
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Stores the size itself instead of calling super, then frees the old render targets
        // before making new ones. Textures are freed only when framebuffers exist, since the two
        // are created together.
        this.outputWidth = width;
        this.outputHeight = height;
        if (framebuffers != null) {
            if (textures != null) {
                GLES20.glDeleteTextures(textures.length, textures, 0);
                textures = null;
            }
            if (framebuffers != null) {
                GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
                framebuffers = null;
            }
        }
        for (int index = 0; index < filters.size(); ++index) {
            ((GlFilter) filters.get(index)).onOutputSizeChanged(width, height);
        }
        final ArrayList flatFilters = this.flatFilters;
        if (flatFilters != null && flatFilters.size() > 0) {
            final int size = flatFilters.size();
            // Four flat filters give three framebuffer-texture pairs. A single filter gives empty
            // arrays, so drawFilters draws it straight to the bound target. An empty list leaves
            // both arrays null, so nothing is drawn.
            this.framebuffers = new int[size - 1];
            this.textures = new int[size - 1];
            for (int index = 0; index < size - 1; ++index) {
                GLES20.glGenFramebuffers(1, this.framebuffers, index);
                GLES20.glGenTextures(1, this.textures, index);
                GLES20.glBindTexture(3553, this.textures[index]);
                // Each texture is an RGBA buffer of the output size with no initial data, linear
                // filtering and edge clamping, attached as color attachment 0 of its framebuffer.
                GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, (Buffer)null);
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                GLES20.glTexParameterf(3553, 10242, 33071.0f);
                GLES20.glTexParameterf(3553, 10243, 33071.0f);
                GLES20.glBindFramebuffer(36160, framebuffers[index]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures[index], 0);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindFramebuffer(36160, 0);
            }
        }
    }
}
