/*
 * Dialog button handler that opens AppConfig.appUrl with an ACTION_VIEW intent. It starts the
 * activity only when e.c.e().b() returns non-null; otherwise the click does nothing.
 */
package org.pelvilia.game.monstertruck.layers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.pelvilia.game.monstertruck.common.AppConfig;

class OpenStoreListener implements DialogInterface.OnClickListener {

    final RatePromptTask task;

    OpenStoreListener(RatePromptTask promptTask) {
        task = promptTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appUrl));
       
        if(org.cocos2d.e.c.e().b()!=null)
        	org.cocos2d.e.c.e().b().startActivity(intent);
    }
}
