/*
 * Collects unrelated static helpers in one abstract base: fixed colour palette tables grouped by
 * style, coroutine helpers that build scopes, start a block and create or intercept continuations,
 * content URI and file copying, reading, writing and deletion, duration formatting, bounding boxes
 * for point arrays, and event recording with a boot-relative timestamp. The static helpers share
 * no state and need no call order. Each instance carries an integer kind fixed at construction,
 * and toString returns the string of the subclass's compute result only when kind is 16.
 * Subclasses must supply write and compute.
 */
package com.welsavex.base;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzv;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class AppUtils {
   /**
    * Every row holds four hex colour strings in #RRGGBB form, so code indexing a row can rely on
    * indices 0 to 3.
    */
   public static final String[][] lightPalettes = new String[][]{
           {"#B980F0", "#FE9898", "#F5E79D", "#E5FBB8"},
           {"#FCD8D4", "#FDF6F0", "#F8E2CF", "#F5C6AA"},
           {"#FEF7DC", "#E6DDC6", "#C2B8A3", "#A19882"},
           {"#B5EAEA", "#EDF6E5", "#FFBCBC", "#F38BA0"},
           {"#FAEBE0", "#C9E4C5", "#B5CDA3", "#C1AC95"},
           {"#FFE194", "#E8F6EF", "#B8DFD8", "#4C4C6D"},
           {"#CDF0EA", "#F9F9F9", "#F7DBF0", "#BEAEE2"},
           {"#CDF0EA", "#F9F9F9", "#F6C6EA", "#C490E4"},
           {"#E99497", "#F3C583", "#E8E46E", "#B3E283"},
           {"#FFF5EB", "#DEEDF0", "#F4C7AB", "#B2B8A3"},
           {"#CAF7E3", "#F8EDED", "#F6DFEB", "#E4BAD4"},
           {"#E93B81", "#F5ABC9", "#FFE5E2", "#B6C9F0"},
           {"#867AE9", "#FFF5AB", "#FFCEAD", "#C449C2"},
           {"#FAF1E6", "#FDFAF6", "#E4EFE7", "#064420"},
           {"#CC9B6D", "#F1CA89", "#F2DAC3", "#C8C2BC"},
           {"#907FA4", "#A58FAA", "#A6D6D6", "#EDEDD0"},
           {"#FAF3F3", "#E1E5EA", "#A7BBC7", "#DA7F8F"},
           {"#A0937D", "#E7D4B5", "#F6E6CB", "#E3CDC1"},
           {"#FCECDD", "#FFC288", "#FEA82F", "#FF6701"},
           {"#ECA3F5", "#FDBAF8", "#B0EFEB", "#EDFFA9"},
           {"#98DDCA", "#D5ECC2", "#FFD3B4", "#FFAAA7"},
           {"#F8EDE3", "#BDD2B6", "#A2B29F", "#798777"},
           {"#FEFFDE", "#DDFFBC", "#91C788", "#52734D"},
           {"#9E9D89", "#E4D3CF", "#E2BCB7", "#B67162"},
           {"#CAF7E3", "#EDFFEC", "#F6DFEB", "#E4BAD4"},
           {"#CDC733", "#966C3B", "#D0AF84", "#FFE6CA"},
           {"#F0E4D7", "#F5C0C0", "#FF7171", "#9FD8DF"},
           {"#E4FBFF", "#B8B5FF", "#7868E6", "#EDEEF7"}
   };

   /**
    * Every row holds four #RRGGBB strings; the comma after the last row is legal Java and adds no
    * empty row.
    */
   public static final String[][] darkPalettes = new String[][]{
           {"#0F044C", "#141E61", "#787A91", "#EEEEEE"},
           {"#362222", "#171010", "#423F3E", "#2B2B2B"},
           {"#171717", "#444444", "#DA0037", "#EDEDED"},
           {"#161616", "#346751", "#C84B31", "#ECDBBA"},
           {"#7B113A", "#150E56", "#1597BB", "#8FD6E1"},
           {"#EEB76B", "#E2703A", "#9C3D54", "#310B0B"},
           {"#151515", "#301B3F", "#3C415C", "#B4A5A5"},
           {"#351F39", "#726A95", "#719FB0", "#A0C1B8"},
           {"#2C061F", "#374045", "#D89216", "#E1D89F"},
           {"#DDDDDD", "#222831", "#30475E", "#F05454"},
           {"#0A043C", "#03506F", "#BBBBBB", "#FFE3D8"},
           {"#222831", "#393E46", "#FFD369", "#EEEEEE"},
           {"#39311D", "#7E7474", "#C4B6B6", "#FFDD93"},
           {"#000000", "#52057B", "#892CDC", "#BC6FF1"},
           {"#321F28", "#734046", "#A05344", "#E79E4F"},
           {"#F4ABC4", "#595B83", "#333456", "#060930"},
           {"#000000", "#6A097D", "#C060A1", "#F1D4D4"},
           {"#150485", "#590995", "#C62A88", "#03C4A1"},
           {"#1D2D50", "#133B5C", "#1E5F74", "#FCDAB7"},
           {"#7D0633", "#31112C", "#F2A07B", "#FBDCC4"},
           {"#290001", "#87431D", "#C87941", "#DBCBBD"},
           {"#1A1A2E", "#16213E", "#0F3460", "#E94560"},
           {"#382933", "#3B5249", "#519872", "#A4B494"},
           {"#ED6663", "#B52B65", "#3C2C3E", "#59405C"},
           {"#4B5D67", "#322F3D", "#59405C", "#87556F"},
           {"#2F2519", "#4A3F35", "#FA7D09", "#FF4301"},
           {"#45046A", "#5C2A9D", "#B5076B", "#F1EBBB"},
           {"#162447", "#1F4068", "#1B1B2F", "#E43F5A"},
   };

   /**
    * Every row holds four #RRGGBB strings, and some rows repeat rows of the other tables.
    */
   public static final String[][] vibrantPalettes = new String[][]{
           {"#0CECDD", "#FFF338", "#FF67E7", "#C400FF"},
           {"#7C83FD", "#96BAFF", "#7DEDFF", "#88FFF7"},
           {"#78DEC7", "#D62AD0", "#FB7AFC", "#FBC7F7"},
           {"#F0D9E7", "#FF94CC", "#A239EA", "#5C33F6"},
           {"#04009A", "#77ACF1", "#3EDBF0", "#F0EBCC"},
           {"#00EAD3", "#FFF5B7", "#FF449F", "#005F99"},
           {"#480032", "#005792", "#FC92E3", "#F2F4C3"},
           {"#F7FD04", "#F9B208", "#F98404", "#FC5404"},
           {"#233E8B", "#1EAE98", "#A9F1DF", "#FFFFC7"},
           {"#04009A", "#77ACF1", "#3EDBF0", "#C0FEFC"},
           {"#F5F7B2", "#1CC5DC", "#890596", "#CF0000"},
           {"#23049D", "#AA2EE6", "#FF79CD", "#FFDF6B"},
           {"#72147E", "#F21170", "#FA9905", "#FF5200"},
           {"#542E71", "#FB3640", "#FDCA40", "#A799B7"},
           {"#C67ACE", "#D8F8B7", "#FF9A8C", "#CE1F6A"},
           {"#FEFFDE", "#DDFFBC", "#91C788", "#52734D"},
           {"#9EDE73", "#F7EA00", "#E48900", "#BE0000"},
           {"#CCFFBD", "#7ECA9C", "#40394A", "#1C1427"},
           {"#440A67", "#93329E", "#B4AEE8", "#FFE3FE"},
           {"#E4FBFF", "#B8B5FF", "#7868E6", "#EDEEF7"},
           {"#26001B", "#810034", "#FF005C", "#FFF600"},
           {"#8C0000", "#BD2000", "#FA1E0E", "#FFBE0F"},
           {"#F6F6F6", "#C7FFD8", "#98DED9", "#161D6F"},
           {"#845EC2", "#FFC75F", "#F9F871", "#FF5E78"},
           {"#FFE227", "#EB596E", "#4D375D", "#121013"},
           {"#252525", "#6930C3", "#64DFDF", "#80FFDB"},
           {"#00AF91", "#007965", "#F58634", "#FFCC29"},
           {"#FF577F", "#FF884B", "#FFC764", "#CDFFFC"},
   };

   /**
    * Every row holds four #RRGGBB strings; several rows match rows of lightPalettes exactly.
    */
   public static final String[][] pastelPalettes = new String[][]{
           {"#716F81", "#B97A95", "#F6AE99", "#F2E1C1"},
           {"#B5EAEA", "#EDF6E5", "#FFBCBC", "#F38BA0"},
           {"#FAEBE0", "#C9E4C5", "#B5CDA3", "#C1AC95"},
           {"#CDF0EA", "#F9F9F9", "#F7DBF0", "#BEAEE2"},
           {"#F7DAD9", "#FFF5DA", "#D6D2C4", "#5D534A"},
           {"#CDF0EA", "#F9F9F9", "#F6C6EA", "#C490E4"},
           {"#5F939A", "#3A6351", "#A0937D", "#F2EDD7"},
           {"#CEE5D0", "#F3F0D7", "#D8B384", "#5E454B"},
           {"#FFF5EB", "#DEEDF0", "#F4C7AB", "#B2B8A3"},
           {"#CAF7E3", "#F8EDED", "#F6DFEB", "#E4BAD4"},
           {"#FAF1E6", "#FDFAF6", "#E4EFE7", "#064420"},
           {"#FBC6A4", "#F4A9A8", "#CE97B0", "#AFB9C8"},
           {"#94D0CC", "#EEC4C4", "#F29191", "#D1D9D9"},
           {"#CC9B6D", "#F1CA89", "#F2DAC3", "#C8C2BC"},
           {"#907FA4", "#A58FAA", "#A6D6D6", "#EDEDD0"},
           {"#A0937D", "#E7D4B5", "#F6E6CB", "#E3CDC1"},
           {"#DE8971", "#7B6079", "#A7D0CD", "#FFE9D6"},
           {"#766161", "#87A7B3", "#CDC7BE", "#E1F1DD"},
           {"#5B6D5B", "#CA8A8B", "#E2BCB7", "#F6E6E4"},
           {"#98DDCA", "#D5ECC2", "#FFD3B4", "#FFAAA7"},
           {"#F8EDE3", "#BDD2B6", "#A2B29F", "#798777"},
           {"#9E9D89", "#E4D3CF", "#E2BCB7", "#B67162"},
           {"#CAF7E3", "#EDFFEC", "#F6DFEB", "#E4BAD4"},
           {"#F39189", "#BB8082", "#6E7582", "#046582"},
           {"#865858", "#8E7F7F", "#BBBBBB", "#E2D5D5"},
           {"#F0E4D7", "#F5C0C0", "#FF7171", "#9FD8DF"},
           {"#C8C6A7", "#92967D", "#6E7C7C", "#435560"},
           {"#763857", "#8F4068", "#BFB051", "#EFF0B6"},
   };

   /**
    * Every row holds four #RRGGBB strings, like the other fixed-width tables above.
    */
   public static final String[][] coolPalettes = new String[][]{
           {"#222831", "#393E46", "#00ADB5", "#EEEEEE"},
           {"#F9ED69", "#F08A5D", "#B83B5E", "#6A2C70"},
           {"#F38181", "#FCE38A", "#EAFFD0", "#95E1D3"},
           {"#08D9D6", "#252A34", "#FF2E63", "#EAEAEA"},
           {"#E3FDFD", "#CBF1F5", "#A6E3E9", "#71C9CE"},
           {"#A8D8EA", "#AA96DA", "#FCBAD3", "#FFFFD2"},
           {"#FFC7C7", "#FFE2E2", "#F6F6F6", "#8785A2"},
           {"#364F6B", "#3FC1C9", "#F5F5F5", "#FC5185"},
           {"#F9F7F7", "#DBE2EF", "#3F72AF", "#112D4E"},
           {"#FFB6B9", "#FAE3D9", "#BBDED6", "#61C0BF"},
           {"#E4F9F5", "#30E3CA", "#11999E", "#40514E"},
           {"#DEFCF9", "#CADEFC", "#C3BEF0", "#CCA8E9"},
           {"#2B2E4A", "#E84545", "#903749", "#53354A"},
           {"#F67280", "#C06C84", "#6C5B7B", "#355C7D"},
           {"#00B8A9", "#F8F3D4", "#F6416C", "#FFDE7D"},
           {"#E23E57", "#88304E", "#522546", "#311D3F"},
           {"#FFCFDF", "#FEFDCA", "#E0F9B5", "#A5DEE5"},
           {"#A8E6CF", "#DCEDC1", "#FFD3B6", "#FFAAA5"},
           {"#212121", "#323232", "#0D7377", "#14FFEC"},
           {"#BAD7DF", "#FFE2E2", "#F6F6F6", "#99DDCC"},
           {"#48466D", "#3D84A8", "#46CDCF", "#ABEDD8"},
           {"#FFC8C8", "#FF9999", "#444F5A", "#3E4149"},
           {"#1B262C", "#0F4C75", "#3282B8", "#BBE1FA"},
           {"#2D4059", "#EA5455", "#F07B3F", "#FFD460"},
           {"#F4EEFF", "#DCD6F7", "#A6B1E1", "#424874"},
           {"#3EC1D3", "#F6F7D7", "#FF9A00", "#FF165D"},
           {"#A1EAFB", "#FDFDFD", "#FFCEF3", "#CABBE9"},
           {"#F0F5F9", "#C9D6DF", "#52616B", "#1E2022"}
   };

   /**
    * Row widths vary: most rows hold four colours, but others hold five or six (the first has
    * five), so code must use each row's own length rather than assume four.
    */
   public static final String[][] warmPalettes = new String[][]{
           {"#FFC100", "#FF3E4D", "#65408D", "#0078C3", "#6BC500"},
           {"#A8E6CF", "#FFD3B6", "#DCEDC1", "#E8E8E8"},
           {"#FF6F61", "#FFE066", "#FF9A8B", "#C5B3E6"},
           {"#4A4A4A", "#FFFFFF", "#2C5F2D", "#B0C4DE"},
           {"#D35400", "#8E5E34", "#F5DEB3", "#7B241C"},
           {"#FFC0CB", "#D8BFD8", "#FFFFFF", "#ADD8E6"},
           {"#FF0000", "#0000FF", "#000000", "#FFFFFF"},
           {"#FF5733", "#C70039", "#900C3F", "#581845"},
           {"#FFC300", "#FF5733", "#C70039", "#900C3F"},
           {"#DAF7A6", "#FFC300", "#FF5733", "#C70039"},
           {"#581845", "#900C3F", "#C70039", "#FF5733"},
           {"#1F618D", "#1ABC9C", "#F7DC6F", "#D35400"},
           {"#2980B9", "#16A085", "#F39C12", "#E74C3C"},
           {"#8E44AD", "#3498DB", "#2ECC71", "#F1C40F"},
           {"#2C3E50", "#E74C3C", "#ECF0F1", "#3498DB"},
           {"#E67E22", "#2980B9", "#27AE60", "#8E44AD"},
           {"#E74C3C", "#ECF0F1", "#95A5A6", "#34495E"},
           {"#16A085", "#27AE60", "#2980B9", "#8E44AD"},
           {"#D35400", "#E67E22", "#F39C12", "#F1C40F"},
           {"#2ECC71", "#3498DB", "#9B59B6", "#34495E"},
           {"#1ABC9C", "#16A085", "#F7DC6F", "#D35400"},
           {"#E74C3C", "#C0392B", "#ECF0F1", "#95A5A6"},
           {"#9B59B6", "#8E44AD", "#2980B9", "#3498DB"},
           {"#34495E", "#2C3E50", "#95A5A6", "#7F8C8D"},
           {"#F1C40F", "#F39C12", "#E67E22", "#D35400"},
           {"#ECF0F1", "#BDC3C7", "#95A5A6", "#7F8C8D"},
           {"#3498DB", "#2980B9", "#1ABC9C", "#16A085"},
           {"#FFC300", "#FF5733", "#C70039", "#900C3F", "#DAF7A6"},
           {"#DAF7A6", "#FFC300", "#FF5733", "#C70039", "#581845", "#900C3F"},
           {"#581845", "#900C3F", "#C70039", "#FF5733", "#FFC300"},
           {"#1F618D", "#1ABC9C", "#F7DC6F", "#D35400", "#E67E22"},
           {"#2980B9", "#16A085", "#F39C12", "#E74C3C", "#2ECC71"},
           {"#2C3E50", "#E74C3C", "#ECF0F1", "#3498DB", "#95A5A6", "#7F8C8D"},
           {"#E67E22", "#2980B9", "#27AE60", "#8E44AD", "#34495E"},
           {"#E74C3C", "#ECF0F1", "#95A5A6", "#34495E", "#2C3E50"},
           {"#16A085", "#27AE60", "#2980B9", "#8E44AD", "#9B59B6", "#F1C40F"},
           {"#D35400", "#E67E22", "#F39C12", "#F1C40F", "#1ABC9C"},
           {"#2ECC71", "#3498DB", "#9B59B6", "#34495E", "#BDC3C7"},
           {"#1ABC9C", "#16A085", "#F7DC6F", "#D35400", "#2980B9"},
           {"#E74C3C", "#C0392B", "#ECF0F1", "#95A5A6", "#2C3E50"},
           {"#9B59B6", "#8E44AD", "#2980B9", "#3498DB", "#1F618D"},
           {"#34495E", "#2C3E50", "#95A5A6", "#7F8C8D", "#BDC3C7"},
           {"#F1C40F", "#F39C12", "#E67E22", "#D35400", "#E74C3C"},
           {"#ECF0F1", "#BDC3C7", "#95A5A6", "#7F8C8D", "#2ECC71"},
           {"#3498DB", "#2980B9", "#1ABC9C", "#16A085", "#E67E22", "#F39C12"},
   };

   /**
    * Rows hold from three to eight colour stops and mix upper- and lowercase hex digits, so a
    * consumer must accept both cases and any row length.
    */
   public static final String[][] gradientPalettes = new String[][]{
           {"#dbdcd7", "#dddcd7", "#e2c9cc", "#e7627d", "#b8235a", "#801357", "#3d1635", "#1c1a27"},
           {"#4fb576", "#44c489", "#28a9ae", "#28a2b7", "#4c7788", "#6c4f63", "#432c39"},
           {"#fcc5e4", "#fda34b", "#ff7882", "#c8699e", "#7046aa", "#0c1db8", "#020f75"},
           {"#b8cbb8", "#b8cbb8", "#b465da", "#cf6cc9", "#ee609c", "#ee609c"},
           {"#e4afcb", "#b8cbb8", "#b8cbb8", "#e2c58b", "#c2ce9c", "#7edbdc"},
           {"#FF0000", "#FFFFFF", "#1600FF"},
           {"#3d3393", "#2b76b9", "#2cacd1", "#35eb93"},
           {"#2CD8D5", "#6B8DD6", "#8E37D7"},
           {"#3ab5b0", "#3d99be", "#56317a"},
           {"#A1D5FA", "#E73178", "#1A27E2"},
           {"#FF3CAC", "#562B7C", "#2B86C5"},
           {"#231557", "#44107A", "#FF1361"},
           {"#FF057C", "#7C64D5", "#4CC3FF"},
           {"#55DEEC", "#F3A0FC", "#EB4874"},
           {"#eea2a2", "#bbc1bf", "#57c6e1"},
           {"#69EACB", "#EACCF8", "#6654F1"},
           {"#3AC2F3", "#DBA1F9", "#3578F7"},
           {"#2CD8D5", "#C5C1FF", "#FFBAC3"},
           {"#d5dee7", "#ffafbd", "#c9ffbf"},
           {"#F3E291", "#4ED0E8", "#EE642F"},
           {"#F3F46A", "#CFF360", "#D26AD5"},
           {"#EEF5B5", "#E5F886", "#59D161"},
           {"#9BD4F9", "#C1F16C", "#7B8BE3"},
           {"#0c3483", "#a2b6df", "#6b8cce"},
           {"#FF2B22", "#FF7F22", "#EDFF22", "#22FF22", "#22F4FF", "#2239FF", "#5400F7"}
   };

   /**
    * Each row holds four ints; in both rows the first pair has a 16:9 ratio (3840:2160 and
    * 1920:1080) and the last two values are equal.
    */
   public static final int[][] screenResolutions = new int[][]{
           {3840, 2160, 1920, 1920},
           {1920, 1080, 1080, 1080},
   };

   /**
    * The kind is fixed here for the life of the object; toString checks it against 16.
    */
   public AppUtils(final int kind) {
      this.kind = kind;
   }

   /**
    * Ensures the scope always owns a Job: if the context has none, a new parentless Job is added,
    * so a context holding only a dispatcher becomes dispatcher plus Job. A context that already
    * has a Job is used unchanged, keeping its parent link.
    */
   public static final CoroutineScopeImpl wrapContext(CoroutineContext context) {
      return new CoroutineScopeImpl(context.get(Job.Key) == null ? context.plus(JobKt.Job((Job) null)) : context);
   }

   /**
    * Builds a line of the form source name, a space, the pid left-aligned in a 22-character field,
    * then ": " and the record name. For example, source "net" and pid "42" give "net 42" followed
    * by 20 spaces, then ": " and the message. The line is logged at FINE level.
    */
   public static final void logFine(LogRecord record, LogSource source, String pid) {
      String msg = record.name;
      StringBuilder sb = new StringBuilder();
      sb.append(source.name);
      sb.append(' ');
      Object[] formatArgs = new Object[1];
      formatArgs[0] = pid;
      // Arrays.copyOf only copies the one-element argument array for the varargs call; the %-22s
      // pads but never truncates, so a longer pid widens the line.
      sb.append(String.format("%-22s", Arrays.copyOf(formatArgs, 1)));
      sb.append(": ");
      sb.append(msg);
      Logger.logger.fine(sb.toString());
   }

   /**
    * Starts the block as a coroutine in the scope's context and returns it as the handle. The
    * start mode is always DEFAULT, the context gets the default dispatcher when it lacks an
    * interceptor, and the created coroutine serves as both receiver and completion.
    */
   public static FlaggedBase launchCoroutine(CoroutineScopeImpl scope, CoroutineBlock block) {
      CoroutineStart self = CoroutineStart.DEFAULT;
      CoroutineContext context = scope.context;
      // The first fold tests the context's elements with ANY_MATCH, and only a match triggers the
      // second fold over the elements. Adding EmptyCoroutineContext in either branch leaves the
      // context unchanged.
      CoroutineContext newContext = (boolean)context.fold(Boolean.FALSE, ContextFoldOperation.ANY_MATCH) || (boolean)Boolean.FALSE
              ? ((CoroutineContext)context.fold(EmptyCoroutineContext.INSTANCE, new ContextFoldOperation(2, 4))).plus((CoroutineContext)EmptyCoroutineContext.INSTANCE)
              : context.plus((CoroutineContext)EmptyCoroutineContext.INSTANCE);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // A dispatcher or other interceptor already present wins; Dispatchers.Default is added only
      // when none is found. The identity test skips the lookup when the context is the default
      // dispatcher itself.
      if (newContext != defaultDispatcher && newContext.get(ContinuationInterceptor.Key) == null) {
         newContext = newContext.plus(defaultDispatcher);
      }
      boolean b = self.isLazy();

      FlaggedBase coroutine;
      if (b) {
         coroutine = new LazyCoroutine(newContext, block);
      } else {
         coroutine = new FlaggedBase(newContext, true);
      }
      // The coroutine is passed as both receiver and completion, so the block's result completes
      // the same object returned to the caller.
      self.invoke(block, coroutine, coroutine);
      return coroutine;
   }

   /**
    * Copies the bytes behind one content URI to another. From API 29 it copies raw file
    * descriptors, and on older versions it copies streams. A null input descriptor returns
    * silently and a null output descriptor skips the copy, while a null stream on the older path
    * raises IOException. Any throwable, checked or not, leaves the method through sneakyThrow.
    */
   public static final void copyUri(Context context, Uri fromUri, Uri destUri) {
      try {
         if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            // The source opens read-only ("r") and the destination write-only ("w") through the
            // same resolver.
            ParcelFileDescriptor inputDescriptor = contentResolver.openFileDescriptor(fromUri, "r");
            if (inputDescriptor == null) {
               return;
            }
            try {
               ParcelFileDescriptor outputDescriptor = contentResolver.openFileDescriptor(destUri, "w");
               if (outputDescriptor != null) {
                  try {
                     // If the copy fails, closeFinally closes the output descriptor before the
                     // rethrow so it is not left open. The plain close below runs only on success.
                     DescriptorCopier.copy(inputDescriptor.getFileDescriptor(), outputDescriptor.getFileDescriptor());
                  } catch (Throwable e) {
                     ColorResolver.closeFinally(outputDescriptor, e);
                     throw e;
                  }
                  outputDescriptor.close();
               }
            } catch (Throwable e) {
               // This outer handler also catches failures from opening or closing the output, so
               // the input descriptor is closed on every failure path.
               ColorResolver.closeFinally(inputDescriptor, e);
               throw e;
            }
            // Success path: the output was closed first, then the input, in the reverse order of
            // opening.
            inputDescriptor.close();
            return;
         }

         // Pre-29 path: unlike the descriptor path, a resolver returning null here is an error,
         // not a silent no-op.
         ContentResolver contentResolver = context.getContentResolver();
         InputStream inputStream = contentResolver.openInputStream(fromUri);
         if (inputStream == null) {
            throw new IOException("Unable to open input stream for URI: " + fromUri);
         }
         try {
            OutputStream outputStream = contentResolver.openOutputStream(destUri);
            if (outputStream == null) {
               throw new IOException("Unable to open output stream for URI: " + destUri);
            }
            try {
               // Same close pattern as the descriptor path. The output stream is closed via
               // closeFinally on failure and closed normally on success, and the input stream is
               // closed afterwards.
               StreamCopier.copy(inputStream, outputStream);
            } catch (Throwable e) {
               ColorResolver.closeFinally(outputStream, e);
               throw e;
            }
            outputStream.close();
         } catch (Throwable e) {
            ColorResolver.closeFinally(inputStream, e);
            throw e;
         }
         inputStream.close();
      } catch (Throwable e) {
         // Converts nothing; the original throwable, including IOException, propagates unchanged
         // even though copyUri declares no checked exceptions.
         throw sneakyThrow(e);
      }
   }

   /**
    * Builds a continuation that runs the mapper and resumes the consumer. A mapper that is already
    * a CoroutineWrapper is rejected with UnsupportedOperationException. Otherwise the class chosen
    * depends on whether the consumer's context is exactly EmptyCoroutineContext.INSTANCE, an
    * identity check, so an equal but different empty context takes the context-carrying branch.
    */
   public static CoroutineWrapper createContinuation(ValueMapper mapper, Continuation consumer) {
      if (mapper instanceof CoroutineWrapper) {
         throw new UnsupportedOperationException("create(Continuation) has not been overridden");
      }
      CoroutineContext context = consumer.getContext();
      if (context == EmptyCoroutineContext.INSTANCE)
         return new MapperContinuation(mapper, consumer);
      else return new MapperContextContinuation(consumer, context, mapper);
   }

   /**
    * Unlike createContinuation, a block that is a CoroutineWrapper is not rejected but asked to
    * create its own continuation for the receiver. Other blocks are wrapped, and the context-free
    * class is used only when the consumer's context is identical to
    * EmptyCoroutineContext.INSTANCE.
    */
   public static Continuation wrapCoroutine(CoroutineBlock block, Object receiver, Continuation consumer) {
      if (block instanceof CoroutineWrapper) {
         return ((CoroutineWrapper) block).create(receiver, consumer);
      }
      CoroutineContext context = consumer.getContext();
      if (context == EmptyCoroutineContext.INSTANCE)
         return new TransformContinuation(block, receiver, consumer);
      else
         return new TransformCoroutine(consumer, context, block, receiver);
   }

   public static void deleteRecursively(final File fileOrDirectory) {
      // listFiles returns null for plain files and for directories it cannot read, so those skip
      // recursion and go straight to delete.
      final File[] children = fileOrDirectory.listFiles();
      if (children != null) {
         for (final File child : children)
            deleteRecursively(child);
      }
      // Children are removed first because File.delete fails on a non-empty directory. Its boolean
      // result is ignored, so a failed deletion is silent.
      fileOrDirectory.delete();
   }

   public static boolean equalsSafe(Object a, Object b) {
      // Treats two nulls as equal and null against non-null as unequal, without calling equals on
      // null. When both are non-null the result comes from a's equals, so an asymmetric equals
      // follows a.
      return (a == b) || (a != null && a.equals(b));
   }

   /**
    * Picks seconds, milliseconds or microseconds by magnitude and rounds half away from zero by
    * adding or subtracting half a unit before the truncating division. The cut-offs sit at 999500
    * so a value that would round up to 1000 moves to the next unit. For example, 999499 ns gives
    * (999499+500)/1000 = 999 µs, while 999500 ns gives (999500+500000)/1000000 = 1 ms. Negatives
    * mirror this: -1500 ns gives (-1500-500)/1000 = -2 µs, and 0 gives 0 µs.
    */
   public static final String formatDuration(final long ns) {
      String fmt;
      // The seconds suffix carries a trailing space so all three units take three characters.
      if (ns <= -999500000) fmt = (ns - 500000000) / 1000000000 + " s ";
      else if (ns <= -999500) fmt = (ns - 500000) / 1000000 + " ms";
      else if (ns <= 0) fmt = (ns - 500) / 1000 + " \u00B5s";
      else if (ns < 999500) fmt = (ns + 500) / 1000 + " \u00B5s";
      else if (ns < 999500000) fmt = (ns + 500000) / 1000000 + " ms";
      else fmt = (ns + 500000000) / 1000000000 + " s ";

      // %6s right-aligns to a minimum width of six, so "1 ms" becomes "  1 ms". Longer results are
      // not truncated.
      return String.format("%6s", Arrays.copyOf(new Object[]{fmt}, 1));
   }

   /**
    * Only a ContinuationImpl is intercepted and cached. The first call looks up the context's
    * interceptor, wraps the continuation in InterceptedContinuation, or keeps it as is when there
    * is no interceptor, and stores the result in ci.intercepted. Later calls return that cached
    * value. Any other continuation is returned unchanged.
    */
   public static Continuation intercept(Continuation continuation) {
      ContinuationImpl ci = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
      if (ci != null) {
         continuation = ci.intercepted;
         if (continuation == null) {
            CoroutineContext context = ci.context;
            ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
            Continuation cif = interceptor != null ? new InterceptedContinuation(interceptor, ci) : ci;
            ci.intercepted = cif;
            return cif;
         }
      }
      return continuation;
   }

   /**
    * Returns the file's lines joined by the platform line separator, so a trailing newline is
    * dropped and \r\n endings become the local separator. An empty file gives "". A missing file
    * or any read or close failure is logged and returns null instead of throwing.
    */
   public static String readFileText(File file) {
      BufferedReader reader;
      String line;

      try {
         reader = new BufferedReader(new FileReader(file));
         try {
            String newLine = System.getProperty("line.separator");
            final StringBuilder content = new StringBuilder();
            String currentLine = reader.readLine();
            // The first line is appended without a separator and every later line is preceded by
            // one, so no separator leads or trails.
            if (currentLine != null) {
               content.append(currentLine);
               do {
                  line = reader.readLine();
                  if (line == null) break;
                  content.append(newLine).append(line);
               } while (true);
            }
            return content.toString();
         } finally {
            reader.close();
         }
      } catch (IOException e) {
         TrackerFactory.error("AppCenter", "Could not read file " + file.getAbsolutePath(), e);
         return null;
      }
   }

   @Override
   public String toString() {
      // Only kind 16 routes through the subclass's compute; every other kind uses Object's default
      // toString.
      switch (this.kind) {
         case 16:
            return this.compute().toString();

         default:
            return super.toString();
      }
   }

   // RECT UTILS

   public static RectF boundsOf(float[] points) {
      // Starting from an inverted infinite rectangle lets the first point set all four sides.
      RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      // Reads the array as x,y pairs: i steps over the odd indices, so a trailing odd element is
      // ignored.
      for (int i = 1; i < points.length; i += 2) {
         // Rounds to one decimal place before comparing, so 1.26 becomes round(12.6)/10 = 1.3.
         float x = Math.round(points[i - 1] * 10.0f) / 10.0f;
         float y = Math.round(points[i] * 10.0f) / 10.0f;

         bounds.left = Math.min(x, bounds.left);
         bounds.top = Math.min(y, bounds.top);
         bounds.right = Math.max(x, bounds.right);
         bounds.bottom = Math.max(y, bounds.bottom);
      }
      // For an empty or one-element array, sort swaps the untouched infinities, giving left and
      // top of negative infinity and right and bottom of positive infinity.
      bounds.sort();
      return bounds;
   }

   /**
    * Overwrites the file with the content in the platform default charset. FileWriter truncates
    * any earlier content, and closing in finally flushes the buffer even when the write fails.
    */
   public static void writeFileText(File file, String content) throws IOException {
      // Empty or whitespace-only content returns before the file is opened, so an existing file
      // keeps its old content.
      if (TextUtils.isEmpty(content) || (TextUtils.getTrimmedLength(content) <= 0)) return;
      BufferedWriter bw = new BufferedWriter(new FileWriter(file));
      try {
         bw.write(content);
      } finally {
         bw.close();
      }
   }

   public static void recordEvent(EventSink sink, EventSource eventSource, String... flags) {
      // A null source skips everything, including the zzv.zzD() call.
      if (eventSource == null) return;
      zzv.zzD();
      sink.record(
              eventSource,
              SystemClock.elapsedRealtime(),
              flags);
   }

   /** The running application. */
   public static android.app.Application getApp() {
      return AppContextProvider.getApplication();
   }

   public abstract void write(byte[] b, int off, int len) throws IOException;

   /**
    * Produces the value whose string toString returns when kind is 16.
    */
   public abstract Object compute();

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of erasure the cast to T is unchecked, so any throwable passes through as is. The
      // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
      // treats the path as ending.
      throw (T) thrown;
   }

   /**
    * Set once by the constructor; toString reads it to choose between compute and the default.
    */
   public final int kind;

   public static Context appContext;

   public static final int DEFAULT_INDEX = 0;
   public static final Config DEFAULT_CONFIG = new Config(1);

   public static final Key APP_SET_ID_KEY = new Key("app_set_id");
   /**
    * Holds APP_SET_ID_KEY as its only element.
    */
   public static final Key[] KEYS = new Key[]{APP_SET_ID_KEY};
}
