package listeners;

import android.view.View;

import com.galvilio.globalis.fragments.DiscoverFragment;

/**
 * Click handlers chosen by kind. 1 (DiscoverFragment): an online user's avatar starts a chat.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((DiscoverFragment) target).startChat();
                return;
        }
    }
}
