package com.jaltania.bluetooth.zhjbluetoothsdk;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorAccent=0x7f05002b;

    public static int colorPrimary=0x7f05002c;

    public static int colorPrimaryDark=0x7f05002d;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background=0x7f0700e1;

    public static int ic_launcher_foreground=0x7f0700e2;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0d0009;

    public static int ic_launcher_round=0x7f0d000a;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f0f008c;

    public static int disConnected=0x7f0f01cd;

    public static int server_sync_data=0x7f0f01ed;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config=0x7f120002;
  }
}
