package com.evrivo.pons.premium.german_italian;

import android.os.Handler;
import android.os.Message;

final class LoadBaseMessageHandler extends Handler
{
    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            LoadBase.access$2800(LoadBase.x);
            break;

        case 1:
            LoadBase.x.a(3);
            break;

        case 2:
            LoadBase.access$2800(LoadBase.x);
            LoadBase.x.W = message.getData().getString("Error");
            LoadBase.x.showDialog(2);
            break;

        case 3:
            LoadBase.x.f();
            break;
        }
        super.handleMessage(message);
    }
}
