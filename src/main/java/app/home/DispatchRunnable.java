package app.home;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import timber.log.Timber;

import app.find2.FindRepository;

/**
 * Runs one of several deferred actions on a single target, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                Timber.d("Find cancel scope");
                FindRepository findRepositoryNow = (FindRepository) this.target;
                // Each job is cancelled only if it was started; unstarted ones stay null.
                Job findJob = findRepositoryNow.getFindJob();
                if (findJob != null) {
                    findJob.cancel((CancellationException) null);
                }
                Job initializeJob = findRepositoryNow.getInitializeJob();
                if (initializeJob != null) {
                    initializeJob.cancel((CancellationException) null);
                }
                Job backJob = findRepositoryNow.getBackJob();
                if (backJob != null) {
                    backJob.cancel((CancellationException) null);
                }
                break;
        }
    }
}
