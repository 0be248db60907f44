/*
 * Routes an integer progress value to one filter parameter; kind selects both the concrete filter
 * type and the parameter. target comes from the GradientPaint superclass and is cast according to
 * kind, so kind must match the filter passed to the constructor.
 */
package com.welsavex.base;

public final class GradientPaintAdjuster extends GradientPaint {
   public final int kind;


   public GradientPaintAdjuster(GlFilter filter, int kind) {
      super(filter);
      this.kind = kind;
   }

   @Override
   public final void applyProgress(int progress) {
      switch(this.kind) {
      case 0:
         KernelFilter kernelFilter = (KernelFilter)this.target;
         // Progress is ignored here: a fixed 3x3 kernel replaces the field and is queued as a
         // uniform upload.
         kernelFilter.kernel = new float[]{-1.0F, 0.0F, 1.0F, -2.0F, 0.0F, 2.0F, -1.0F, 0.0F, 1.0F};
         int location = kernelFilter.kernelLocation;
         kernelFilter.enqueue(new UniformTask(kernelFilter, location, kernelFilter.kernel, 6));
         return;
      case 1:
         FilterGroup group = (CompositeFilter)this.target;
         float amount = mapProgress(0.0F, 5.0F, progress);
         ((AdjustableFilter)group.filters.get(0)).setAmount(amount);
         // Only the first filter follows progress. The second filter's threshold is reset to 0.9
         // on every call, in both the field and the uniform.
         ThresholdFilter threshold = (ThresholdFilter)group.filters.get(1);
         threshold.threshold = 0.9F;
         threshold.setFloat(threshold.thresholdLocation, 0.9F);
         return;
      case 2:
         ShiftFilter shiftFilter = (ShiftFilter)this.target;
         shiftFilter.amount = mapProgress(-1.2F, 1.2F, progress);
         // The field is always updated, but the uniform is written only once the filter reports
         // itself initialized.
         if(shiftFilter.initialized) {
            shiftFilter.setFloat(shiftFilter.amountLocation, shiftFilter.amount);
            return;
         }

         return;
      case 3:
         MixFilter mixFilter = (MixFilter)this.target;
         mixFilter.mix = mapProgress(0.0F, 1.0F, progress);
         mixFilter.setFloat(mixFilter.mixLocation, mixFilter.mix);
         return;
      // Every kind other than 0 to 3 lands here and drives the temperature, using mapProgress with
      // bounds 2000 and 8000.
      default:
         TemperatureFilter temperatureFilter = (TemperatureFilter)this.target;
         temperatureFilter.setTemperature(mapProgress(2000.0F, 8000.0F, progress));
      }
   }
}
