/*
 * Learns a 256-colour palette from interleaved three-byte samples with a self-organising network,
 * then maps colours to palette positions. learn strides through the buffer, lets contest pick a
 * bias-adjusted winner, and pulls it and its neighbours toward each sample through alterSingle and
 * alterNeighbours. quantize then runs unbiasNetwork, buildNetIndex and getColormap, each relying
 * on the scaling, slot 3 or sorting left by the step before. searchIndex gives meaningful lookups
 * only after that sequence, using the channel1-sorted network and netIndex.
 */
package com.talteno.phone.auto;

/**
 * Self-organising colour quantizer that reduces a buffer of three-byte pixels
 * to a 256-entry palette.
 */
class ColorQuantizer {
    protected byte[] pixels;
    /**
     * Byte count, not pixel count; learn divides it by 3 to get pixels.
     */
    protected int pixelLength;
    protected int sampleFactor;
    /**
     * One four-int neuron per palette entry: three channels, held at 16 times byte scale during
     * learning, and from unbiasNetwork on, the neuron's pre-sort position in slot 3.
     */
    protected int[][] network;
    /**
     * Filled by buildNetIndex: for each channel1 value 0..255, the sorted position where
     * searchIndex starts scanning.
     */
    protected int[] netIndex = new int[NET_SIZE];
    /**
     * bias and frequency are used only by contest to favour neurons that seldom win.
     */
    protected int[] bias = new int[NET_SIZE];
    protected int[] frequency = new int[NET_SIZE];
    /**
     * Neighbour learning rates indexed by distance from the winner, rebuilt by learn whenever beta
     * and radius decay.
     */
    protected int[] radPower = new int[RADIUS_COUNT];
    protected int learningDecay;

    protected static final int ALPHA_SHIFT = 6;
    protected static final int BIAS_STEP = 64;
    protected static final int INIT_ALPHA = 2048;
    protected static final int RADIUS_DECAY_DIVISOR = 30;
    protected static final int RADIUS_SCALE_SHIFT = 10;
    protected static final int BETA_ONE = 1024;
    protected static final int FREQ_SHIFT_BITS = 8;
    protected static final int MAX_FREQUENCY = 256;
    protected static final int INIT_RADIUS_BITS = 18;
    protected static final int ALPHA_DENOMINATOR = 262144;
    protected static final int NET_SIZE = 256;
    protected static final int PRIME_STEP_LARGE = 499;
    protected static final int PRIME_STEP_MEDIUM = 491;
    protected static final int PRIME_STEP_SMALL = 487;
    protected static final int PRIME_STEP_XL = 503;
    protected static final int MIN_PRIME_LENGTH = 1509;
    protected static final int MAX_CHANNEL = 255;
    protected static final int CHANNEL_BYTES = 4;
    protected static final int PERCENT_DIVISOR = 100;
    protected static final int CHANNEL_SHIFT = NET_SIZE >> CHANNEL_BYTES;
    protected static final int BIAS_DENOMINATOR = 1 << CHANNEL_BYTES << 12;
    protected static final int BETA_SHIFT_TEN = 10;
    protected static final int BETA_DENOMINATOR = 1 << BETA_SHIFT_TEN;
    protected static final int RADIUS_SHIFT = 10;
    protected static final int BIAS_MAX = 64;
    protected static final int BIAS_UNIT = 65536;
    protected static final int RADIUS_COUNT = 32;

    /**
     * Spreads neurons along the equal-channel diagonal: neuron i starts at (i<<12)/256 = 16i in
     * every channel, so neuron 10 is (160,160,160), matching the 16x scale learn uses for samples.
     */
    public ColorQuantizer(byte[] pixels, int pixelLength, int sampleFactor) {
        this.pixels = pixels;
        this.pixelLength = pixelLength;
        this.sampleFactor = sampleFactor;
        network = new int[NET_SIZE][];
        for (int i = 0; i < NET_SIZE; i++) {
            network[i] = new int[4];
            int[] neuron = network[i];
            int n = (i << 12) / NET_SIZE;
            neuron[2] = n;
            neuron[1] = n;
            neuron[0] = n;
            frequency[i] = MAX_FREQUENCY;
            bias[i] = 0;
        }
    }

    /**
     * Pulls neurons on both sides of the winner toward the sample, one step outward per iteration
     * with rates radPower[1], radPower[2] and so on, so nearer neighbours move more. lo and hi are
     * exclusive bounds clamped to -1 and 256; with rad 3 and index 10 it updates 11 and 9, then 12
     * and 8.
     */
    protected void alterNeighbours(int rad, int index, int channel0, int channel1, int channel2) {
        int lo = index - rad;
        if (lo < -1)
            lo = -1;
        int hi = index + rad;
        if (hi > NET_SIZE)
            hi = NET_SIZE;
        int up = index + 1;
        int down = index - 1;
        int powerIndex = 1;
        do {
            // Ends once both directions reach their bounds; near either end of the network one
            // side finishes first.
            if (up >= hi && down <= lo)
                break;
            int power = radPower[powerIndex++];
            if (up < hi) {
                int upIndex = up++;
                try {
                    int[] neuron = network[upIndex];
                    neuron[0] -= (power * (neuron[0] - channel0)) / ALPHA_DENOMINATOR;
                    neuron[1] -= (power * (neuron[1] - channel1)) / ALPHA_DENOMINATOR;
                    neuron[2] -= (power * (neuron[2] - channel2)) / ALPHA_DENOMINATOR;
                } catch (Exception ignored) {
                }
            }
            if (down > lo) {
                int downIndex = down--;
                try {
                    int[] neuron = network[downIndex];
                    neuron[0] -= (power * (neuron[0] - channel0)) / ALPHA_DENOMINATOR;
                    neuron[1] -= (power * (neuron[1] - channel1)) / ALPHA_DENOMINATOR;
                    neuron[2] -= (power * (neuron[2] - channel2)) / ALPHA_DENOMINATOR;
                } catch (Exception ignored) {
                }
            }
        } while (true);
    }

    /**
     * Moves the winner rate/1024 of the way toward the sample; at the starting rate of 1024 it
     * lands exactly on the sample, and less as beta decays.
     */
    protected void alterSingle(int rate, int index, int channel0, int channel1, int channel2) {
        int[] neuron = network[index];
        neuron[0] -= (rate * (neuron[0] - channel0)) / BETA_DENOMINATOR;
        neuron[1] -= (rate * (neuron[1] - channel1)) / BETA_DENOMINATOR;
        neuron[2] -= (rate * (neuron[2] - channel2)) / BETA_DENOMINATOR;
    }

    /**
     * Writes 256 three-byte entries in pre-sort neuron order, so a palette position matches what
     * searchIndex returns. Requires slot 3 to hold a permutation of 0..255, set by unbiasNetwork
     * and carried through buildNetIndex's swaps.
     */
    public byte[] getColormap() {
        byte[] colormap = new byte[768];
        int[] order = new int[NET_SIZE];
        for (int i = 0; i < NET_SIZE; i++) {
            // Inverts the mapping: order[original] is the neuron's current sorted position.
            int original = network[i][3];
            order[original] = i;
        }
        int k = 0;
        for (int l = 0; l < NET_SIZE; l++) {
            int j = order[l];
            int[] neuron = network[j];
            int value = neuron[0];
            colormap[k++] = (byte) value;
            value = neuron[1];
            colormap[k++] = (byte) value;
            value = neuron[2];
            colormap[k++] = (byte) value;
        }

        return colormap;
    }

    /**
     * Scores every neuron by Manhattan distance and returns the one lowest after subtracting
     * bias>>12, which learn then moves. The plainly closest neuron is penalised: its bias drops by
     * 65536, 16 distance units in later contests, and its frequency rises by 64.
     */
    protected int contest(int channel0, int channel1, int channel2) {
        int bestDistance = Integer.MAX_VALUE;
        int bestBiasDistance = Integer.MAX_VALUE;
        int bestBiasPos = -1;
        int bestPos = -1;
        for (int neuronIndex = 0; neuronIndex < NET_SIZE; neuronIndex++) {
            int[] neuron = network[neuronIndex];
            int distance = neuron[0] - channel0;
            if (distance < 0)
                distance = -distance;
            int diff = neuron[1] - channel1;
            if (diff < 0)
                diff = -diff;
            distance += diff;
            diff = neuron[2] - channel2;
            if (diff < 0)
                diff = -diff;
            distance += diff;
            if (distance < bestDistance) {
                bestDistance = distance;
                bestPos = neuronIndex;
            }
            int biasDistance = distance - (bias[neuronIndex] >> 12);
            if (biasDistance < bestBiasDistance) {
                bestBiasDistance = biasDistance;
                bestBiasPos = neuronIndex;
            }
            // Frequency decays by 1/1024 and that amount, times 1024, is added to bias; below 1024
            // the shift yields 0, so a neuron starting at 256 changes only after 12 wins bring it
            // to 1024.
            int betaFreq = frequency[neuronIndex] >> BETA_SHIFT_TEN;
            frequency[neuronIndex] -= betaFreq;
            bias[neuronIndex] += betaFreq << BETA_SHIFT_TEN;
        }
        frequency[bestPos] += BIAS_STEP;
        bias[bestPos] -= BIAS_UNIT;
        return bestBiasPos;
    }

    /**
     * Selection-sorts the network by channel1 in place, swapping all four slots so slot 3 still
     * identifies each neuron, then fills netIndex. Assumes unbiasNetwork has brought channels to
     * 0..255, since netIndex has 256 entries.
     */
    public void buildNetIndex() {
        int previousNeuron = 0; // green value of the previous run of entries
        int previousIndex = 0; // position where that run started
        for (int k = 0; k < NET_SIZE; k++) {
            int[] currentNeuron = network[k];
            int lowestFound = currentNeuron[1];
            int lowestIndex = k;
            for (int i = k + 1; i < NET_SIZE; i++) {
                int[] neuron = network[i];
                int valueFound = neuron[1];
                if (valueFound < lowestFound) {
                    lowestFound = valueFound;
                    lowestIndex = i;
                }
            }
            int[] lowestNeuron = network[lowestIndex];
            if (k != lowestIndex) {
                int theta = lowestNeuron[0];
                lowestNeuron[0] = currentNeuron[0];
                currentNeuron[0] = theta;
                theta = lowestNeuron[1];
                lowestNeuron[1] = currentNeuron[1];
                currentNeuron[1] = theta;
                theta = lowestNeuron[2];
                lowestNeuron[2] = currentNeuron[2];
                currentNeuron[2] = theta;
                theta = lowestNeuron[3];
                lowestNeuron[3] = currentNeuron[3];
                currentNeuron[3] = theta;
            }
            // At each new channel1 value, the finished run's value maps to its run's middle and
            // skipped values to the new run's start; sorted values 0,0,3 give netIndex[0]=1 and
            // netIndex[1], netIndex[2] = 2.
            if (lowestFound != previousNeuron) {
                netIndex[previousNeuron] = (previousIndex + k) >> 1;
                for (int j = previousNeuron + 1; j < lowestFound; j++) {
                    netIndex[j] = k;
                }
                previousIndex = k;
                previousNeuron = lowestFound;
            }
        }
        // Closes the last run using 255 as its end and maps every larger value to 255.
        netIndex[previousNeuron] = (previousIndex + MAX_CHANNEL) >> 1;
        for (int j = previousNeuron + 1; j < NET_SIZE; j++) {
            netIndex[j] = MAX_CHANNEL;
        }
    }

    /**
     * Feeds step samples through contest and both update methods, decaying beta, alpha, radius and
     * radPower every delta samples. Reads three bytes at each sampled position, so pixelLength
     * must stay within the buffer and be a multiple of 3; when step is 0 nothing is read.
     */
    public void learn() {
        if (pixelLength < MIN_PRIME_LENGTH) {
            sampleFactor = 1;
        }
        // With sampleFactor 10 this is 30 + 3 = 33, slowing beta's decay for sparser sampling.
        learningDecay = RADIUS_DECAY_DIVISOR + (sampleFactor - 1) / 3;
        byte[] p = pixels;
        // For example, 30000 bytes with sampleFactor 10 give 1000 samples and delta 10.
        int step = pixelLength / (3 * sampleFactor);
        int delta = step / PERCENT_DIVISOR;
        int alpha = INIT_ALPHA;
        int radius = RADIUS_COUNT;
        for (int index = 0; index < radius; index++) {
            // radPower[d] = 1024 * ((r*r - d*d)*256 / (r*r)); radius 32 gives 262144 at distance 0
            // and 261120 at distance 1.
            radPower[index] = BETA_ONE * (((radius * radius - index * index) * NET_SIZE) / (radius * radius));
        }
        int beta = BETA_ONE;
        int processed = 0;
        // stride through the buffer by three times a prime that does not divide its length
        int stride = pixelLength < MIN_PRIME_LENGTH ? 3 : pixelLength % PRIME_STEP_LARGE != 0 ? 3 * PRIME_STEP_LARGE : pixelLength % PRIME_STEP_MEDIUM != 0 ? 3 * PRIME_STEP_MEDIUM : pixelLength %
                PRIME_STEP_SMALL != 0 ? 3 * PRIME_STEP_SMALL : 3 * PRIME_STEP_XL;
        int pixelPos = 0;
        while (processed < step) {
            // Scales each byte by 16 to the network's working scale.
            int channel0 = (p[pixelPos] & 0xff) << CHANNEL_BYTES;
            int channel1 = (p[pixelPos + 1] & 0xff) << CHANNEL_BYTES;
            int channel2 = (p[pixelPos + 2] & 0xff) << CHANNEL_BYTES;
            int winner = contest(channel0, channel1, channel2);
            alterSingle(beta, winner, channel0, channel1, channel2);
            if (radius != 0) {
                alterNeighbours(radius, winner, channel0, channel1, channel2);
            }
            pixelPos += stride;
            // One subtraction suffices: stride exceeds 3 only when pixelLength is at least 1509,
            // and stride is at most 1509.
            if (pixelPos >= pixelLength)
                pixelPos -= pixelLength;
            processed++;
            // Keeps the modulo below from dividing by zero when step is under 100.
            if (delta == 0)
                delta = 1;
            if (processed % delta == 0) {
                beta -= beta / learningDecay;
                // alpha starts at 2048, radius 32; the first decay gives 2048 - 68 = 1980 and
                // radius 1980>>6 = 30.
                alpha -= alpha / RADIUS_DECAY_DIVISOR;
                radius = alpha >> ALPHA_SHIFT;
                // A radius of 1 would reach no neighbour, so it drops to 0 and neighbour updates
                // stop.
                if (radius <= 1)
                    radius = 0;
                for (int index = 0; index < radius; index++) {
                    // Uses the decayed beta, so radPower[0] becomes beta*256.
                    radPower[index] = beta * (((radius * radius - index * index) * 256) / (radius * radius));
                }
            }
        }

    }

    /**
     * Runs the steps in dependency order: learning at 16x scale, unbiasing to 0..255 with slot 3
     * set, sorting and indexing, then reading the palette.
     */
    public byte[] quantize() {
        learn();
        unbiasNetwork();
        buildNetIndex();
        return getColormap();
    }

    /**
     * Expects channels in 0..255 and quantize already run. Scans outward both ways from
     * netIndex[channel1]; a direction stops once its channel1 gap alone reaches best, since
     * further neurons only differ more. Returns slot 3, the neuron's getColormap position.
     */
    public int searchIndex(int channel0, int channel1, int channel2) {
        // 1000 exceeds the largest possible distance 3*255 = 765, so the first neuron examined is
        // accepted.
        int best = 1000;
        int bestpos = -1;
        int up = netIndex[channel1];
        int down = up - 1;
        while ((up < NET_SIZE) || (down >= 0)) {
            if (up < NET_SIZE) {
                int[] neuron = network[up];
                int distance = neuron[1] - channel1;
                if (distance >= best) {
                    up = NET_SIZE;
                } else {
                    up++;
                    if (distance < 0)
                        distance = -distance;
                    int diff = neuron[0] - channel0;
                    if (diff < 0)
                        diff = -diff;
                    distance += diff;
                    // Skips channel2 once the first two channels already reach best.
                    if (distance < best) {
                        diff = neuron[2] - channel2;
                        if (diff < 0)
                            diff = -diff;
                        distance += diff;
                        if (distance < best) {
                            best = distance;
                            bestpos = neuron[3];
                        }
                    }
                }
            }
            if (down >= 0) {
                int[] neuron = network[down];
                int distance = channel1 - neuron[1];
                if (distance >= best) {
                    down = -1;
                } else {
                    down--;
                    if (distance < 0)
                        distance = -distance;
                    int diff = neuron[0] - channel0;
                    if (diff < 0)
                        diff = -diff;
                    distance += diff;
                    if (distance < best) {
                        diff = neuron[2] - channel2;
                        if (diff < 0)
                            diff = -diff;
                        distance += diff;
                        if (distance < best) {
                            best = distance;
                            bestpos = neuron[3];
                        }
                    }
                }
            }
        }
        return bestpos;
    }

    /**
     * Shifts channels back from 16x scale, so 4080 becomes 255, and records each neuron's position
     * before buildNetIndex sorts it.
     */
    public void unbiasNetwork() {
        for (int i = 0; i < NET_SIZE; i++) {
            int[] neuron = network[i];
            neuron[0] >>= CHANNEL_BYTES;
            neuron[1] >>= CHANNEL_BYTES;
            neuron[2] >>= CHANNEL_BYTES;
            neuron[3] = i;
        }
    }

}
