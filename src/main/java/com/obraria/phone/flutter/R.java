package com.obraria.phone.flutter;

public final class R {
  private R() {}

  public static final class attr {
    public static final int sampleBackground = 2130969210;
    public static final int sampleText = 2130969211;
    private attr() {}
  }

  public static final class color {
    public static final int accent = 2131099691;
    public static final int text_primary = 2131101130;
    public static final int sample_text = 2131101116;
    public static final int sample_background = 2131101114;
    public static final int white = 2131101179;
    public static final int text_secondary = 2131101131;
    public static final int sample_border = 2131101115;
    private color() {}
  }

  public static final class id {
    public static final int flutter_container = 2131363992;
    public static final int sync_template = 2131365628;
    public static final int send_content = 2131365434;
    public static final int send_template = 2131365435;
    private id() {}
  }

  public static final class layout {
    public static final int activity_flutter = 2131558440;
    public static final int activity_main = 2131558447;
    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2132017211;
    private string() {}
  }

  public static final class style {
    public static final int Theme_Sample_Fullscreen = 2132084005;
    public static final int NormalTheme = 2132083518;
    public static final int Theme_Sample = 2132084004;
    public static final int LaunchTheme = 2132083431;
    public static final int LaunchTheme_Fullscreen = 2132083432;
    private style() {}
  }

  public static final class styleable {
    public static final int[] SampleView = { 2130969210, 2130969211 };
    public static final int SampleView_sampleBackground = 0;
    public static final int SampleView_sampleText = 1;
    private styleable() {}
  }
}
