/*
 * Carries one user's yearly attribute totals and maxima, decoded by Gson from the JSON keys named
 * in each @SerializedName, and turns them into a radar chart data set. The object and its nested
 * statistics DTO move between Android components as Parcelables. writeToParcel writes fields in a
 * fixed order, and both the Parcel constructor (reached through CREATOR) and readFromParcel must
 * read them back in exactly that order. toRadarEntry divides the four total fields by the matching
 * yearOrgMax fields to scale each attribute for the chart.
 */
package com.tortetro.wishesjob.model.net;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultUserAndYear implements Parcelable {

    @SerializedName("fkUser")
    public int fkUser;
    @SerializedName("maxAttrAll")
    public float maxAttrAll;
    @SerializedName("maxAttrPhyscal")
    public float maxAttrPhyscal;
    @SerializedName("maxAttrSkill")
    public float maxAttrSkill;
    @SerializedName("maxAttrWisdom")
    public float maxAttrWisdom;
    @SerializedName("pkid")
    public int pkid;
    /**
     * Nested statistics object, parcelled with writeParcelable, so it may be null and is rebuilt
     * through its own CREATOR.
     */
    @SerializedName("statisticsJobConentAve")
    public StatisticsJobConentAveDTO statisticsJobConentAve;
    @SerializedName("totalAttrAll")
    public float totalAttrAll;
    @SerializedName("totalAttrPhyscal")
    public float totalAttrPhyscal;
    @SerializedName("totalAttrSkill")
    public float totalAttrSkill;
    @SerializedName("totalAttrWisdom")
    public float totalAttrWisdom;
    /**
     * The four yearOrgMax fields are the divisors in toRadarEntry, and the four total fields are
     * the dividends.
     */
    @SerializedName("yearOrgMaxAttrSkill")
    public float yearOrgMaxAttrSkill;
    @SerializedName("yearOrgMaxAttrPhyscal")
    public float yearOrgMaxAttrPhyscal;
    @SerializedName("yearOrgMaxAttrAll")
    public float yearOrgMaxAttrAll;
    @SerializedName("yearOrgMaxAttrWisdom")
    public float yearOrgMaxAttrWisdom;
    @SerializedName("year")
    public String year;

    @SerializedName("lastUpdateTime")
    public ResultLastApp.CreateTimeDTO lastUpdateTime;


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format: every read below must take the same types in
        // the same order, or each later field receives another field's bytes.
        dest.writeInt(this.fkUser);
        dest.writeFloat(this.maxAttrAll);
        dest.writeFloat(this.maxAttrPhyscal);
        dest.writeFloat(this.maxAttrSkill);
        dest.writeFloat(this.maxAttrWisdom);
        dest.writeInt(this.pkid);
        // writeParcelable records the class name before the data, so a null DTO is written as a
        // null marker and read back as null.
        dest.writeParcelable(this.statisticsJobConentAve, flags);
        dest.writeFloat(this.totalAttrAll);
        dest.writeFloat(this.totalAttrPhyscal);
        dest.writeFloat(this.totalAttrSkill);
        dest.writeFloat(this.totalAttrWisdom);
        dest.writeFloat(this.yearOrgMaxAttrSkill);
        dest.writeFloat(this.yearOrgMaxAttrPhyscal);
        dest.writeFloat(this.yearOrgMaxAttrAll);
        dest.writeFloat(this.yearOrgMaxAttrWisdom);
        dest.writeString(this.year);
    }

    /**
     * Refills an existing instance from a parcel by repeating the constructor's read sequence, so
     * it must change together with that constructor and writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.fkUser = source.readInt();
        this.maxAttrAll = source.readFloat();
        this.maxAttrPhyscal = source.readFloat();
        this.maxAttrSkill = source.readFloat();
        this.maxAttrWisdom = source.readFloat();
        this.pkid = source.readInt();
        // The DTO's class loader lets readParcelable resolve the nested class from the name
        // recorded by writeParcelable.
        this.statisticsJobConentAve = source.readParcelable(StatisticsJobConentAveDTO.class.getClassLoader());
        this.totalAttrAll = source.readFloat();
        this.totalAttrPhyscal = source.readFloat();
        this.totalAttrSkill = source.readFloat();
        this.totalAttrWisdom = source.readFloat();
        this.yearOrgMaxAttrSkill = source.readFloat();
        this.yearOrgMaxAttrPhyscal = source.readFloat();
        this.yearOrgMaxAttrAll = source.readFloat();
        this.yearOrgMaxAttrWisdom = source.readFloat();
        this.year = source.readString();
    }

    public ResultUserAndYear() {
    }

    /**
     * Called by CREATOR to rebuild an instance from bytes produced by writeToParcel.
     */
    protected ResultUserAndYear(Parcel in) {
        this.fkUser = in.readInt();
        this.maxAttrAll = in.readFloat();
        this.maxAttrPhyscal = in.readFloat();
        this.maxAttrSkill = in.readFloat();
        this.maxAttrWisdom = in.readFloat();
        this.pkid = in.readInt();
        this.statisticsJobConentAve = in.readParcelable(StatisticsJobConentAveDTO.class.getClassLoader());
        this.totalAttrAll = in.readFloat();
        this.totalAttrPhyscal = in.readFloat();
        this.totalAttrSkill = in.readFloat();
        this.totalAttrWisdom = in.readFloat();
        this.yearOrgMaxAttrSkill = in.readFloat();
        this.yearOrgMaxAttrPhyscal = in.readFloat();
        this.yearOrgMaxAttrAll = in.readFloat();
        this.yearOrgMaxAttrWisdom = in.readFloat();
        this.year = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this static field by name to create single instances
     * and arrays when unparcelling.
     */
    public static final Creator<ResultUserAndYear> CREATOR = new Creator<ResultUserAndYear>() {
        @Override
        public ResultUserAndYear createFromParcel(Parcel source) {
            return new ResultUserAndYear(source);
        }

        @Override
        public ResultUserAndYear[] newArray(int size) {
            return new ResultUserAndYear[size];
        }
    };

    /**
     * Builds the radar data set: each attribute as a percentage of the organization's
     * yearly maximum, capped at 100.
     */
    public static RadarDataSet toRadarEntry(ResultUserAndYear resultUserAndYear) {
        ArrayList<RadarEntry> radarEntries = new ArrayList<>();
        // Example: totalAttrSkill 45 with yearOrgMaxAttrSkill 60 gives 45 / 60 * 100 = 75. Float
        // division by a zero maximum gives Infinity for a positive total and NaN for a zero total.
        float skillScore = (resultUserAndYear.totalAttrSkill / resultUserAndYear.yearOrgMaxAttrSkill) * 100;
        float physicalScore = (resultUserAndYear.totalAttrPhyscal / resultUserAndYear.yearOrgMaxAttrPhyscal) * 100;
        float allScore = (resultUserAndYear.totalAttrAll / resultUserAndYear.yearOrgMaxAttrAll) * 100;
        float wisdomScore = (resultUserAndYear.totalAttrWisdom / resultUserAndYear.yearOrgMaxAttrWisdom) * 100;

        // Caps each score at 100, so a total above the organization maximum, such as 80 of 60 =
        // 133.3, draws at the chart edge. Infinity becomes 100, but NaN passes through Math.min
        // unchanged.
        float validSkillScore = Math.min(skillScore, 100f);
        float validPhysicalScore = Math.min(physicalScore, 100f);
        float validAllScore = Math.min(allScore, 100f);
        float validWisdomScore = Math.min(wisdomScore, 100f);


        // Entries carry no axis label, so list position alone places them on the radar, in the
        // order skill, physical, all, wisdom.
        radarEntries.add(new RadarEntry(validSkillScore));
        radarEntries.add(new RadarEntry(validPhysicalScore));
        radarEntries.add(new RadarEntry(validAllScore));
        radarEntries.add(new RadarEntry(validWisdomScore));

        RadarDataSet radarDataSet1 = new RadarDataSet(radarEntries, "job score");
        // Outline and fill use separate colors, and fill alpha 220 on the 0–255 scale keeps the
        // area mostly opaque. A highlight draws a circle without the crosshair indicator lines.
        radarDataSet1.setColor(Color.rgb(103, 110, 129));
        radarDataSet1.setFillColor(Color.parseColor("#4877FF"));
        radarDataSet1.setDrawFilled(true);
        radarDataSet1.setFillAlpha(220);
        radarDataSet1.setLineWidth(2f);
        radarDataSet1.setDrawHighlightCircleEnabled(true);
        radarDataSet1.setDrawHighlightIndicators(false);
        return radarDataSet1;

    }


    /**
     * Per-year statistics decoded from the nested statistics JSON object, such as average, rank,
     * score and workload, parcelled inside the outer object.
     */
    public static class StatisticsJobConentAveDTO implements Parcelable {

        @SerializedName("average")
        public float average;
        @SerializedName("averageRank")
        public int averageRank;
        @SerializedName("fkOrg")
        public int fkOrg;
        @SerializedName("fkUser")
        public int fkUser;
        @SerializedName("pkid")
        public int pkid;
        @SerializedName("rank")
        public int rank;
        @SerializedName("score")
        public float score;
        @SerializedName("totalPersionCount")
        public float totalPersionCount;
        @SerializedName("workLoad")
        public float workLoad;
        @SerializedName("year")
        public String year;
        @SerializedName("lastUpdateTime")
        public ResultLastApp.CreateTimeDTO lastUpdateTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The outer class's rule applies here too: the constructor and readFromParcel read
            // these ten values in this same sequence.
            dest.writeFloat(this.average);
            dest.writeInt(this.averageRank);
            dest.writeInt(this.fkOrg);
            dest.writeInt(this.fkUser);
            dest.writeInt(this.pkid);
            dest.writeInt(this.rank);
            dest.writeFloat(this.score);
            dest.writeFloat(this.totalPersionCount);
            dest.writeFloat(this.workLoad);
            dest.writeString(this.year);
        }

        public void readFromParcel(Parcel source) {
            this.average = source.readFloat();
            this.averageRank = source.readInt();
            this.fkOrg = source.readInt();
            this.fkUser = source.readInt();
            this.pkid = source.readInt();
            this.rank = source.readInt();
            this.score = source.readFloat();
            this.totalPersionCount = source.readFloat();
            this.workLoad = source.readFloat();
            this.year = source.readString();
        }

        public StatisticsJobConentAveDTO() {
        }

        /**
         * Reached through CREATOR when the outer class calls readParcelable for its
         * statisticsJobConentAve field.
         */
        protected StatisticsJobConentAveDTO(Parcel in) {
            this.average = in.readFloat();
            this.averageRank = in.readInt();
            this.fkOrg = in.readInt();
            this.fkUser = in.readInt();
            this.pkid = in.readInt();
            this.rank = in.readInt();
            this.score = in.readFloat();
            this.totalPersionCount = in.readFloat();
            this.workLoad = in.readFloat();
            this.year = in.readString();
        }

        /**
         * Lets readParcelable in the outer class rebuild this nested type.
         */
        public static final Creator<StatisticsJobConentAveDTO> CREATOR = new Creator<StatisticsJobConentAveDTO>() {
            @Override
            public StatisticsJobConentAveDTO createFromParcel(Parcel source) {
                return new StatisticsJobConentAveDTO(source);
            }

            @Override
            public StatisticsJobConentAveDTO[] newArray(int size) {
                return new StatisticsJobConentAveDTO[size];
            }
        };
    }


}
