/*
 * Integer resource ids for sounds, which SoundPlayer passes to loadSound; there SoundPool.load
 * turns each into a sample id and the result is cached. The values run consecutively from
 * 0x7f0f0001 upward in the same order as the names, so a sound added between two names shifts no
 * others only if it takes an unused value.
 */
package app.dialog;

public final class SoundIds {
  public static final int sound_block = 0x7f0f0001;

  public static final int sound_break = 0x7f0f0002;

  public static final int sound_chat = 0x7f0f0003;

  public static final int sound_connect = 0x7f0f0004;

  public static final int sound_dice_shake = 0x7f0f0005;

  public static final int sound_double_tick = 0x7f0f0006;

  public static final int sound_draw = 0x7f0f0007;

  public static final int sound_drop = 0x7f0f0008;

  public static final int sound_figure_shift = 0x7f0f0009;

  public static final int sound_heartbeat = 0x7f0f000a;

  public static final int sound_lost = 0x7f0f000b;

  public static final int sound_new = 0x7f0f000c;

  public static final int sound_new_level = 0x7f0f000d;

  public static final int sound_paper_shift = 0x7f0f000e;

  public static final int sound_slice = 0x7f0f000f;

  public static final int sound_tick = 0x7f0f0010;

  public static final int sound_timeout = 0x7f0f0011;

  public static final int sound_upgrade = 0x7f0f0012;

  public static final int sound_win = 0x7f0f0013;

  public static final int sound_win2 = 0x7f0f0014;

  public static final int sound_wooden_figure = 0x7f0f0015;

  public static final int sound_wooden_figure_2 = 0x7f0f0016;
}
